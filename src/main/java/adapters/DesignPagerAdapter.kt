package adapters

/** The pager of the design tabs: the list-backed pager adapter under the name MainActivity uses. */
typealias DesignPagerAdapter = app.adapters.FragmentListPagerAdapter
