// Stand-in for the ad SDK's page tracker: counts the home-page visits the game reports.
package com.coohua.adsdkgroup.j

object b {

    var homePages = 0

    fun d() {
        homePages++
    }
}
