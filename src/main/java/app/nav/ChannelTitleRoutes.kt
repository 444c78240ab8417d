package app.nav

/**
 * Routes on which the top bar shows the channel's name as its title: the home tab's own routes.
 */
val channelTitleRoutes: List<String> = NavRouteGroups.homeTabRoutes
