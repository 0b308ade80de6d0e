package com.fensabex.app.ui.contact

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.fensabex.android.R
import com.fensabex.app.ui.BaseActivity

/**
 * Shows the contact details on their own screen, reachable from the location gate's pages, which
 * hide the main fragment container.
 */
class ContactUsActivity : BaseActivity(R.string.contact_us) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_contact_us)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.contactUsContainer, ContactUsFragment.newInstance())
                .commit()
        }
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, ContactUsActivity::class.java))
        }
    }
}
