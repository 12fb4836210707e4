/*
 * Opens EditContentActivity with a ProfileEditInfo's code as editType plus its name and brief.
 * parseResult returns the returned intent whatever the result code, so callers must check its
 * extras or null themselves.
 */
package com.sohu.usercenter.view.activity

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract

class ProfileEditContract : ActivityResultContract<ProfileEditInfo, Intent?>() {
    override fun createIntent(context: Context, input: ProfileEditInfo): Intent {
        val intent = Intent(context, EditContentActivity::class.java)
        intent.putExtra("editType", input.code)
        intent.putExtra("name", input.name)
        intent.putExtra("brief", input.brief)
        return intent
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Intent? {
        return intent
    }
}
