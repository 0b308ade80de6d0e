/*
 * Shows the article settings screen as Jetpack Compose content inside a data-binding layout, under
 * the toolbar title that BaseActivity builds from the resource passed here.
 */
package com.fensabex.app.ui.articleSettings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.fensabex.android.R
import com.fensabex.app.databinding.CrossSellBarBaseBinding
import com.fensabex.app.di.AppViewModelFactory
import com.fensabex.app.system.FensaBexApp
import com.fensabex.app.ui.BaseActivity
import com.fensabex.app.ui.theme.FensabexTheme

class ArticleSettingsActivity : BaseActivity(R.string.title_activity_article_settings) {
    private lateinit var binding: CrossSellBarBaseBinding
    private lateinit var viewModel: ArticleSettingsViewModel

    /**
     * super.onCreate must run first so the injected base fields exist; the view model comes from
     * an activity-scoped provider, so it survives configuration changes while the Compose tree is
     * rebuilt.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_compose_view)
        viewModel = ViewModelProvider(this, AppViewModelFactory(FensaBexApp.instance)).get(ArticleSettingsViewModel::class.java)
        binding.composeView.setContent {
            FensabexTheme {
                ArticleSettings(viewModel)
            }
        }
    }

    companion object {
        /**
         * Opens an instance of ArticleSettingsActivity.
         *
         * @param context - The context to fire the intent from (e.g activity or fragment).
         */
        fun launch(context: Context) {
            // The intent carries no extras, so the screen needs no input from the caller.
            context.startActivity(Intent(context, ArticleSettingsActivity::class.java))
        }
    }
}
