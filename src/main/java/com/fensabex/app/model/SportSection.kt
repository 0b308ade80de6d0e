/*
 * Lists site sections with their relative paths. Racing and football have sub-sections whose paths
 * extend the parent path, as "sl/racing/tips-centre" extends "sl/racing".
 */
package com.fensabex.app.model

enum class SportSection(val path: String) {
    HOME("sl/home"),
    RACING("sl/racing"),
    HORSE_RACING_TIPS("sl/racing/tips-centre"),
    FEATURES("sl/racing/featured-racing"),
    FOOTBALL("sl/football"),
    FOOTBALL_TIPS("sl/football/tips-centre"),
    FOOTBALL_PAPER_TALK("sl/football/paper-talk"),
    GREYHOUNDS("sl/greyhounds"),
    GOLF("sl/golf"),
    TENNIS("sl/tennis"),
    SNOOKER("sl/snooker"),
    BOXING("sl/boxing"),
    NFL("sl/nfl"),
    CRICKET("sl/cricket"),
    DARTS("sl/darts"),
    OTHER_SPORTS("sl/other-sports"),
    RUGBY_UNION("sl/rugby-union"),
    RUGBY_LEAGUE("sl/rugby-league")
}
