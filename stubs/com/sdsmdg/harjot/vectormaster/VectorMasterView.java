// Stands in for VectorMasterView: draws the <path>s (android:name, android:pathData, android:fillColor) of the vector
// drawable named by app:vector_src, the viewport scaled to the view's size; a(name) gives a path's model.
package com.sdsmdg.harjot.vectormaster;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.InflateException;
import android.view.View;

import androidx.core.graphics.PathParser;

import com.fensatro.humorcat.R;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import a.d.a.a.d.c;

public class VectorMasterView extends View {

    // attribute ids in ascending order, as obtainAttributes needs them
    private static final int[] VECTOR_ATTRS = {android.R.attr.viewportWidth, android.R.attr.viewportHeight};
    private static final int[] PATH_ATTRS = {android.R.attr.name, android.R.attr.fillColor, android.R.attr.pathData};

    private final List<c> paths = new ArrayList<>();
    private float viewportWidth;
    private float viewportHeight;

    public VectorMasterView(Context context) {
        this(context, null);
    }

    public VectorMasterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VectorMasterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.VectorMasterView, defStyleAttr, 0);
        int vectorId = a.getResourceId(R.styleable.VectorMasterView_vector_src, 0);
        a.recycle();
        if (vectorId != 0) {
            readVector(vectorId);
        }
    }

    /** The model of the path named name, or null. */
    public c a(String name) {
        for (c path : paths) {
            if (name.equals(path.name)) {
                return path;
            }
        }
        return null;
    }

    private void readVector(int vectorId) {
        Resources resources = getResources();
        XmlResourceParser parser = resources.getXml(vectorId);
        try {
            for (int event = parser.next(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlPullParser.START_TAG) {
                    continue;
                }
                if ("vector".equals(parser.getName())) {
                    TypedArray vector = resources.obtainAttributes(parser, VECTOR_ATTRS);
                    viewportWidth = vector.getFloat(0, 0f);
                    viewportHeight = vector.getFloat(1, 0f);
                    vector.recycle();
                } else if ("path".equals(parser.getName())) {
                    // Only a path's name, fill colour and data are read here. Group transforms and
                    // stroke or alpha attributes, which the real VectorMasterView applies, are
                    // ignored.
                    TypedArray path = resources.obtainAttributes(parser, PATH_ATTRS);
                    // getColor resolves both colour literals and @color references
                    paths.add(new c(this, path.getString(0), PathParser.createPathFromPathData(path.getString(2)),
                            path.getColor(1, Color.TRANSPARENT)));
                    path.recycle();
                }
            }
        } catch (XmlPullParserException | IOException e) {
            throw new InflateException("Cannot read vector " + resources.getResourceName(vectorId), e);
        } finally {
            parser.close();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (viewportWidth <= 0 || viewportHeight <= 0) {
            return;
        }
        Matrix matrix = new Matrix();
        matrix.setScale(w / viewportWidth, h / viewportHeight);
        for (c path : paths) {
            path.r.set(path.source);
            path.r.transform(matrix);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (c path : paths) {
            canvas.drawPath(path.r, path.paint);
        }
    }
}
