// Stands in for ExpandableTextView's app.StatusType: whether a long text is shown in full or cut short.
package com.ctetin.expandabletextviewlibrary.app;

public enum StatusType {
    STATUS_EXPAND,
    STATUS_CONTRACT
}
