/*
 * Runnable that places the bottle without saving the current color.
 */
package com.fensatro.humorcat.main

class FloorRefresher(val layout: CatTowerTreeLayout) : Runnable {

    override fun run() {
        layout.placeBottle(false)
    }
}
