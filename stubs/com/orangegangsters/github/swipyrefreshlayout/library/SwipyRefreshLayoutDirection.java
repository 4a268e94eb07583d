// Stand-in for the SwipyRefreshLayout library (its Maven Central build needs the old Android support library, which Central does not serve): only the members this app calls.
package com.orangegangsters.github.swipyrefreshlayout.library;

/** Which edge the list was pulled from. */
public enum SwipyRefreshLayoutDirection {
    TOP, BOTTOM, BOTH
}
