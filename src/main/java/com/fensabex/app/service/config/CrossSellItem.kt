/*
 * Lists the Remote Config keys whose string values RemoteConfigManager.getCrossSellUrl returns,
 * one key for each cross-sell case.
 */
package com.fensabex.app.service.config

enum class CrossSellItem(val value: String) {
    SkyBet("crossSellUrlSkyBet"),
    Vegas("crossSellUrlSkyVegas"),
    Itv7("crossSellUrlItv7"),
    Super6("crossSellUrlSuper6"),
    Casino("crossSellUrlSkyCasino"),
    Poker("crossSellUrlSkyPoker"),
    Bingo("crossSellUrlSkyBingo"),
    PaddyPower("crossSellUrlPaddyPower"),
    PaddyPowerGames("crossSellUrlPaddyPowerGames"),
    Betfair("crossSellUrlBetfair"),
    BetfairCasino("crossSellUrlBetfairCasino"),
    GambleAware("gambleAware"),
}
