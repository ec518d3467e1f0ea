/*
 * Collects the layout view ids that screens and tests look up into one holder of int constants,
 * each copied from the R.id field with the same name. Nothing is computed. The fields are read
 * directly, and the class keeps no other state.
 */
package app;

import com.fensatro.humorcat.R;

/** The view ids the screens look up, one field for each R.id value. */
public final class ViewIds {
    public static final int adView = R.id.adView;
    public static final int bottom_navigation_view = R.id.bottom_navigation_view;
    /**
     * The tests drive the arrow buttons. A touch on button_left turns the character to scaleX -1
     * and one on button_right turns it to scaleX 1, while clicks on button_up and button_down make
     * it jump up or drop to a floor.
     */
    public static final int button_down = R.id.button_down;
    public static final int button_find = R.id.button_find;
    public static final int button_lang = R.id.button_lang;
    public static final int button_left = R.id.button_left;
    /**
     * In the scene tests, clicking button_overlay starts a service whose intent carries a "type"
     * extra that identifies the scene.
     */
    public static final int button_overlay = R.id.button_overlay;
    public static final int button_right = R.id.button_right;
    public static final int button_up = R.id.button_up;
    /**
     * The tests read img_cat's FrameLayout margins as the character's position, its scaleX as the
     * facing direction, and its background resource as the current animation frame.
     */
    public static final int img_balloon = R.id.img_balloon;
    public static final int img_cat = R.id.img_cat;
    public static final int layout_ani_cat_container = R.id.layout_ani_cat_container;
    public static final int layout_cat_tower = R.id.layout_cat_tower;
    public static final int layout_cat_tower_carrot_cake = R.id.layout_cat_tower_carrot_cake;
    public static final int svg_ani_background = R.id.svg_ani_background;
    public static final int svg_ani_outline_bye = R.id.svg_ani_outline_bye;
    public static final int svg_ani_outline_hi = R.id.svg_ani_outline_hi;
    public static final int svg_bottle = R.id.svg_bottle;
    public static final int svg_cat_answer = R.id.svg_cat_answer;
    public static final int svg_cat_face_alarm = R.id.svg_cat_face_alarm;
    public static final int svg_cat_face_big_smile = R.id.svg_cat_face_big_smile;
    public static final int svg_cat_face_joke = R.id.svg_cat_face_joke;
    public static final int svg_cat_face_smile = R.id.svg_cat_face_smile;
    public static final int svg_cat_question = R.id.svg_cat_question;
    public static final int svg_cat_tail = R.id.svg_cat_tail;
    public static final int svg_cat_tail_pressed = R.id.svg_cat_tail_pressed;
    /**
     * In the humor screen, textView_joke shows a joke's "q" text and textView_answer shows its "a"
     * text.
     */
    public static final int textView_answer = R.id.textView_answer;
    public static final int textView_joke = R.id.textView_joke;
    public static final int textview_splash = R.id.textview_splash;
    /**
     * The carrot juice scene shows bottles 1 to 18. The tests expect view_bottle1 to start GONE,
     * view_bottle6 to start VISIBLE, and a bottle to stop being visible once the rabbit walks into
     * it.
     */
    public static final int view_bottle1 = R.id.view_bottle1;
    public static final int view_bottle2 = R.id.view_bottle2;
    public static final int view_bottle3 = R.id.view_bottle3;
    public static final int view_bottle4 = R.id.view_bottle4;
    public static final int view_bottle5 = R.id.view_bottle5;
    public static final int view_bottle6 = R.id.view_bottle6;
    public static final int view_bottle7 = R.id.view_bottle7;
    public static final int view_bottle8 = R.id.view_bottle8;
    public static final int view_bottle9 = R.id.view_bottle9;
    public static final int view_bottle10 = R.id.view_bottle10;
    public static final int view_bottle11 = R.id.view_bottle11;
    public static final int view_bottle12 = R.id.view_bottle12;
    public static final int view_bottle13 = R.id.view_bottle13;
    public static final int view_bottle14 = R.id.view_bottle14;
    public static final int view_bottle15 = R.id.view_bottle15;
    public static final int view_bottle16 = R.id.view_bottle16;
    public static final int view_bottle17 = R.id.view_bottle17;
    public static final int view_bottle18 = R.id.view_bottle18;
    /**
     * The carrot cake scene uses cakes 1 to 15 in the same way: the tests walk into view_cake6 and
     * view_cake10 until they are no longer visible.
     */
    public static final int view_cake1 = R.id.view_cake1;
    public static final int view_cake2 = R.id.view_cake2;
    public static final int view_cake3 = R.id.view_cake3;
    public static final int view_cake4 = R.id.view_cake4;
    public static final int view_cake5 = R.id.view_cake5;
    public static final int view_cake6 = R.id.view_cake6;
    public static final int view_cake7 = R.id.view_cake7;
    public static final int view_cake8 = R.id.view_cake8;
    public static final int view_cake9 = R.id.view_cake9;
    public static final int view_cake10 = R.id.view_cake10;
    public static final int view_cake11 = R.id.view_cake11;
    public static final int view_cake12 = R.id.view_cake12;
    public static final int view_cake13 = R.id.view_cake13;
    public static final int view_cake14 = R.id.view_cake14;
    public static final int view_cake15 = R.id.view_cake15;
    /**
     * In the rabbit and bee scenes, the first up-jump from the ground lands on view_floor1 once
     * the character's left margin is past that floor's left edge.
     */
    public static final int view_floor1 = R.id.view_floor1;
    public static final int view_floor2 = R.id.view_floor2;
    public static final int view_floor3 = R.id.view_floor3;
    public static final int view_floor4 = R.id.view_floor4;
    public static final int view_floor5 = R.id.view_floor5;
    /**
     * HumorFragmentTest presses the centre of this area to step through the jokes.
     */
    public static final int view_tail_touch = R.id.view_tail_touch;

    /**
     * The private constructor keeps the class from being instantiated, because only its static
     * fields are used.
     */
    private ViewIds() {
    }
}
