/*
 * Robolectric tests for separate parts of the app. MessageDialogFragment is reached through the
 * privacy row on the second tab and also shown directly. ListItemViews is checked against the
 * listitem_main layout. The Koin graph is checked for resolving each view model and for returning
 * the same instance of each single on every lookup.
 */
package com.zj.bus.shizhi

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.core.services.PrimaryDefinitionFactory
import app.core.services.QuaternaryDefinitionFactory
import app.core.services.TertiaryDefinitionFactory
import app.core.services.common.SecondaryDefinitionFactory
import app.data.source.Repository
import app.data.source.remote.RemoteSource
import app.di.modules.ServiceProvider
import app.ui.list.holder.inflateView
import app.ui.list.holder.item.ListItemViews
import com.app.main.MainActivity
import com.app.main.MessageDialogFragment
import com.app.viewmodel.CacheDetailViewModel
import com.app.viewmodel.CacheViewModel
import com.app.viewmodel.DetailViewModel
import com.app.viewmodel.HomeViewModel
import com.app.viewmodel.ListViewModel
import com.app.viewmodel.PageDetailViewModel
import com.app.viewmodel.PageViewModel
import com.app.viewmodel.SettingsViewModel
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.viewmodel.feedback.FeedbackViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PartsTest : AppTest() {

    @Test
    fun privacyRowShowsThePolicyAndAGivenMessageWins() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The privacy row lives in fragmentTwo, so tab two is opened first. The dialog is then
        // looked up in that fragment's childFragmentManager under the tag "privacy_policy".
        main.findViewById<View>(R.id.ll_two).performClick()
        idle()
        main.findViewById<View>(R.id.tv_privacy).performClick()
        idle()
        val manager = main.fragmentTwo!!.childFragmentManager
        val policy = manager.findFragmentByTag("privacy_policy") as MessageDialogFragment
        // With no message set, the dialog shows R.string.privacy_policy.
        assertEquals(app.getString(R.string.privacy_policy), policy.requireView().findViewById<TextView>(R.id.tvMessage).text)

        // Setting messageResId before show() replaces the default text, so the dialog shows
        // app_name instead.
        val message = MessageDialogFragment().apply { messageResId = R.string.app_name }
        message.show(manager, "message")
        idle()
        assertEquals(app.getString(R.string.app_name), message.requireView().findViewById<TextView>(R.id.tvMessage).text)
    }

    @Test
    fun listItemViewsHandBackTheItemPartsAndANewFooterEachCall() {
        val parent = FrameLayout(app)
        val holder = BaseViewHolder(inflateView(parent, R.layout.listitem_main))
        val views = ListItemViews()
        // Each getter finds its view in the holder by id. The list order pairs each getter with
        // the id it must return.
        assertEquals(
            listOf(R.id.item_delete, R.id.item_swipe, R.id.item_header, R.id.item_more),
            listOf(views.getDeleteView(holder), views.getSwipeView(holder), views.getHeaderView(holder), views.getMoreView(holder)).map { it!!.id },
        )
        val footer = views.getFooterView(parent)!!
        // A different TextView is returned on each call and it has no parent yet, so the caller
        // can attach it freely.
        assertNotSame(footer, views.getFooterView(parent))
        assertNull(footer.parent)
        assertTrue(footer is TextView)
    }

    @Test
    fun everyDeclaredDefinitionResolves() {
        // GlobalContext.get() throws unless Koin has been started, so this test relies on the
        // app's startup having run.
        val koin = GlobalContext.get().koin
        val viewModels = listOf(
            HomeViewModel::class, ListViewModel::class, DetailViewModel::class, SettingsViewModel::class,
            FeedbackViewModel::class, PageViewModel::class, PageDetailViewModel::class, CacheViewModel::class,
            CacheDetailViewModel::class,
        )
        for (type in viewModels) {
            // Resolves by KClass with no qualifier and no parameters. The view models are only
            // checked for resolving to the right type.
            assertTrue(type.isInstance(koin.get<Any>(type, null, null)))
        }
        val singles = listOf(
            Repository::class, RemoteSource::class, PrimaryDefinitionFactory::class, SecondaryDefinitionFactory::class,
            TertiaryDefinitionFactory::class, QuaternaryDefinitionFactory::class, ServiceProvider::class,
        )
        for (type in singles) {
            // Two lookups returning the same object show each of these is held as a single. A
            // factory definition would return two different objects.
            assertSame(koin.get<Any>(type, null, null), koin.get<Any>(type, null, null))
        }
    }
}
