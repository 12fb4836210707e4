package com.sohu.shdataanalysis.db.fix;

import com.sohu.shdataanalysis.db.DBManager;

/**
 * Run when the store opens: drops action rows too large to upload.
 */
public class LargeDataFix {
    /**
     * Delegates entirely to DBManager.deleteInvalidData and holds no state of its own.
     */
    public static void fix() {
        DBManager.deleteInvalidData();
    }
}
