/*
 * Lists the actions that FrameAnimation subclasses name in getBehaviors, grouped by prefix:
 * unprefixed ones first, then box, tree and rocket ones, then LUNA and CLOUD, ARCADE, RABBIT and
 * BEE. Moving a constant changes its ordinal() and its place in values(), so append rather than
 * reorder if either is relied on.
 */
package app.jalreria.action;

public enum CatAction {

    WALKING,
    SIT_DOWN,
    STAND_UP,
    SITTING,
    STANDING,
    DRINKING,
    SHAKING,
    SLEEPING,
    FISH_BALL,
    SUN_FLOWER,
    BUTTERFLY,
    DRAGGING,
    DROPPING,

    BOX_TREE,
    TREE_CLING,
    TREE_GLIDE,
    BOX_ROCKET,
    ROCKET_JUMP,

    LUNA_LIE_DOWN,
    LUNA_DRAGGING,
    CLOUD_LIE_DOWN,
    CLOUD_DRAGGING,

    // Cat on the arcade
    ARCADE_WALKING,
    ARCADE_STANDING,
    ARCADE_JUMP,
    ARCADE_DROPPING,
    ARCADE_LOOK_BACK,
    ARCADE_SIT_BACK,
    ARCADE_STAND_UP_BACK,
    ARCADE_SIT_FRONT,
    ARCADE_STAND_UP_FRONT,

    ARCADE_COMET_RIDER,

    RABBIT_WALKING,
    RABBIT_STANDING,
    RABBIT_JUMP,
    RABBIT_DROPPING,
    RABBIT_LOOK_BACK,
    RABBIT_LIE_DOWN,
    RABBIT_DRAGGING,
    RABBIT_CAKE_LIE_DOWN,
    RABBIT_CAKE_DRAGGING,
    RABBIT_JUICE_LIE_DOWN,
    RABBIT_JUICE_DRAGGING,

    BEE_WALKING,
    BEE_STANDING,
    BEE_JUMP,
    BEE_DROPPING,
    BEE_LOOK_BACK,
    BEE_FLYING,
    BEE_LIE_DOWN,
    BEE_DRAGGING,
    BEE_HIVE_LIE_DOWN,
    BEE_HIVE_DRAGGING

}
