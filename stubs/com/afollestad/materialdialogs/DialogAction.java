// Stand-in for material-dialogs (the served 0.9.x needs the pre-androidx support libraries): only the members this app calls.
package com.afollestad.materialdialogs;

public enum DialogAction {
    POSITIVE,
    NEGATIVE
}
