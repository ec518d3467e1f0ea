/*
 * Implements AnimationCallback for the cat overlay: moveBy and moveTo move nothing here, with
 * moveBy reporting true and moveTo false. getResourceId maps a drawable name to its resource id.
 * When the view handler reports colored mode, a color suffix chosen by getCatColor is appended to
 * the name before the lookup.
 */
package app.overlay;

import app.jalreria.action.AnimationCallback;

import androidx.appcompat.widget.AppCompatImageView;

import kotlin.jvm.internal.Intrinsics;

public final class CatResolver implements AnimationCallback {
    public final CatViewHandler viewModel;

    public CatResolver(CatViewHandler vm) {
        this.viewModel = vm;
    }

    @Override
    public boolean moveBy(AppCompatImageView catView, int x, int y) {
        if (catView != null) {
            return true;
        }
        Intrinsics.checkNotNullParameter(catView, "catView");
        throw null;
    }

    @Override
    public boolean moveTo(AppCompatImageView catView, int x, int y) {
        if (catView != null) {
            return false;
        }
        Intrinsics.checkNotNullParameter(catView, "catView");
        throw null;
    }

    @Override
    public int getResourceId(String name) {
        if (name == null) {
            Intrinsics.checkNotNullParameter(name, "resName");
            throw null;
        }
        if (viewModel.getColored()) {
            String suffix = null;
            // Codes 1 through 8 pick a suffix, and any other code leaves suffix null so the plain
            // name is used; for example, a name of cat_sit with code 4 looks up cat_sit_purple.
            switch (viewModel.getCatColor()) {
                case 1:
                    suffix = "_pink";
                    break;
                case 2:
                    suffix = "_deeppink";
                    break;
                case 3:
                    suffix = "_hotpink";
                    break;
                case 4:
                    suffix = "_purple";
                    break;
                case 5:
                    suffix = "_olive";
                    break;
                case 6:
                    suffix = "_yellow";
                    break;
                case 7:
                    suffix = "_orange";
                    break;
                case 8:
                    suffix = "_sky";
                    break;
                default:
                    break;
            }
            if (suffix != null) {
                name = new StringBuilder(name).append(suffix).toString();
            }
        }
        // getIdentifier returns 0 when no drawable of that name exists in the app package,
        // including a missing colored variant.
        return viewModel.getContext().getResources().getIdentifier(name, "drawable", viewModel.getContext().getPackageName());
    }
}
