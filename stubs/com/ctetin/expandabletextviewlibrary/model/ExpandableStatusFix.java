// Stands in for ExpandableTextView's model.ExpandableStatusFix: a list item that remembers its expand state.
package com.ctetin.expandabletextviewlibrary.model;

import com.ctetin.expandabletextviewlibrary.app.StatusType;

public interface ExpandableStatusFix {

    StatusType getStatus();

    void setStatus(StatusType status);
}
