/*
 * Shows a dialog that asks the user to turn on notifications, with a picture, a title, a two-line
 * message and a button. The constructor copies the response data and page id into the fragment
 * arguments, and the data and pvId getters rebuild them from there on each read. onCreateView
 * inflates a layout that holds a ComposeView and sets PushDialog as its content inside the app
 * theme, and PushDialog opens a Compose Dialog. The close icon and the button each send an
 * analytics event tagged with pvId and dismiss the fragment's dialog, and the button then opens
 * the system notification or app details settings. show adds the fragment with
 * commitAllowingStateLoss instead of a plain commit.
 */
package com.sohu.mainpage.fragment

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import coil.compose.LocalImageLoader
import coil.compose.rememberImagePainter
import coil.request.ImageRequest
import com.live.common.bean.mainpage.response.PushDialogResponse
import com.live.common.nightmode.NightManager
import com.live.common.theme.DorbeLioTheme
import com.live.common.theme.getCl_bg_dialog
import com.live.common.theme.getCl_black1
import com.live.common.theme.getCl_text_level1
import com.live.common.theme.getCl_text_level2
import com.live.common.theme.getCl_yellow4
import com.live.common.util.UserInfoUtils
import com.sohu.mainpage.R
import com.sohu.shdataanalysis.pub.BuryUtils
import com.sohu.shdataanalysis.pub.SHEvent
import org.json.JSONObject

/**
 * data and pvId are kept in the arguments, so a fragment that the system recreates through the
 * no-argument path shows the same text and picture and reports with the same page id.
 */
class PushDialogFragment(data: PushDialogResponse.Data? = null, pvId: String = "") :
    DialogFragment() {

    init {
        arguments = Bundle().apply {
            putString("image", data?.image)
            putString("title", data?.title)
            putString("content", data?.content)
            putString("pvId", pvId)
        }
    }

    /**
     * Builds a new Data on every read from the three argument strings. It is null only when
     * arguments is null, and each field is null when the constructor got no data.
     */
    private val data get() = arguments?.let { PushDialogResponse.Data(it.getString("image"), it.getString("title"), it.getString("content")) }
    /**
     * Falls back to an empty string when the arguments or the stored id are missing, so the
     * analytics calls always get a non-null page id.
     */
    val pvId: String get() = arguments?.getString("pvId") ?: ""

    @Composable
    fun PushDialog() {
        // Night mode is read during composition, so the close icon chosen from it only changes
        // when PushDialog recomposes.
        val isNight = NightManager.getInstance().isNightMode
        // openDialog is remembered so it survives recomposition. Once a dismiss request sets it to
        // false, the Compose Dialog leaves the composition and is not shown again.
        val openDialog = remember { mutableStateOf(true) }
        if (openDialog.value) {
            // A dismiss request on the Compose Dialog, such as back or an outside touch, closes
            // both the fragment's own dialog and the Compose one.
            Dialog(onDismissRequest = {
                dialog?.dismiss()
                openDialog.value = false
            }) {
                // Fixed 280 dp width, which the picture box and the text column both fill, so
                // their top and bottom rounded corners meet as one card.
                Column(
                    modifier = Modifier.width(280.dp)
                ) {
                    // 上面弹窗图
                    Box(
                        modifier = Modifier
                            .height(IntrinsicSize.Min)
                            .background(
                                getCl_bg_dialog(MaterialTheme.colors),
                                shape = RoundedCornerShape(topStart = 6.dp, topEnd = 6.dp)
                            ),
                        contentAlignment = Alignment.TopStart
                    ) {
                        val picUrl = "https:${data?.image}"
                        // Coil loads through the image loader provided by the composition, so
                        // caching and configuration come from whatever supplies LocalImageLoader.
                        val picLoad = rememberImagePainter(
                            request = ImageRequest.Builder(LocalContext.current).data(picUrl).build(),
                            imageLoader = LocalImageLoader.current
                        )
                        // Crop scales the picture to cover the full width by 140 dp and cuts off
                        // what overflows instead of leaving empty bands.
                        Image(
                            painter = picLoad,
                            contentDescription = null,
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(140.dp),
                            contentScale = ContentScale.Crop
                        )
                        // Drawn after the picture in the same Box, so it sits on top of it and is
                        // aligned to the top end corner.
                        Image(painter = painterResource(id = if (isNight) R.drawable.icon_push_close_dark else R.drawable.icon_push_close),
                            contentDescription = null,
                            modifier = Modifier
                                .clickable(interactionSource = remember {
                                    // A remembered interaction source with a null indication turns
                                    // off the ripple on tap.
                                    MutableInteractionSource()
                                }, indication = null) {
                                    // The close tap reports event 10234 with the home/push-popup
                                    // bean and pvId and no extra payload. Because clickable comes
                                    // before padding, the touch area includes the 10 dp padding.
                                    SHEvent.sendActionEventSimple("10234",BuryUtils.createBean("home","push-popup","0",pvId),"")
                                    dialog?.dismiss()
                                }
                                .padding(top = 10.dp, end = 10.dp)
                                .align(Alignment.TopEnd)
                        )

                    }
                    // 底部文字按钮
                    Column(
                        modifier = Modifier
                            .background(
                                getCl_bg_dialog(MaterialTheme.colors),
                                RoundedCornerShape(bottomEnd = 6.dp, bottomStart = 6.dp)
                            )
                            .padding(horizontal = 32.dp)
                            .fillMaxWidth(),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {

                        // The column stacks 8 dp, the title, 6 dp, the message, 24 dp, the 36 dp
                        // button and 24 dp below it.
                        Spacer(modifier = Modifier.height(8.dp))
                        // The title is kept to one line and ends with an ellipsis when it is too
                        // long.
                        Text(
                            text = data?.title ?: "",
                            color = getCl_text_level1(MaterialTheme.colors),
                            fontSize = 18.sp,
                            fontWeight = FontWeight.Bold,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )

                        Spacer(modifier = Modifier.height(6.dp))
                        // The message is cut after two lines with an ellipsis.
                        Text(
                            text = data?.content ?: "",
                            color = getCl_text_level2(MaterialTheme.colors),
                            fontSize = 14.sp,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 2
                        )
                        Spacer(modifier = Modifier.height(24.dp))
                        Box(
                            modifier = Modifier
                                .background(
                                    getCl_yellow4(MaterialTheme.colors),
                                    RoundedCornerShape(4.dp)
                                )
                                .height(36.dp)
                                .fillMaxWidth()
                                .clickable(interactionSource = remember {
                                    MutableInteractionSource()
                                }, indication = null) {
                                    // The button event 10235 also carries the suv value as a JSON
                                    // string. It is sent before the dismiss and the settings
                                    // launch, so it is recorded even when no settings screen
                                    // opens.
                                    SHEvent.sendActionEventSimple("10235",BuryUtils.createBean("home","push-popup","0",pvId),JSONObject().apply {
                                        put("suv",UserInfoUtils.getSuv())
                                    }.toString())
                                    dialog?.dismiss()
                                    val intent = Intent()
                                    try {
                                        // From API 26 the per-app notification settings screen is
                                        // opened. The two extras use the string values of
                                        // Settings.EXTRA_APP_PACKAGE and
                                        // Settings.EXTRA_CHANNEL_ID.
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                            intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                                            intent.putExtra("android.provider.extra.APP_PACKAGE", context?.packageName)
                                            intent.putExtra("android.provider.extra.CHANNEL_ID", context?.applicationInfo?.uid)
                                        } else {
                                            // Below API 26 the app details page is opened,
                                            // addressed by a package: URI built from the package
                                            // name.
                                            intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                                            intent.data = Uri.fromParts("package", context?.packageName, null)
                                        }
                                        // Fragment.startActivity throws IllegalStateException if
                                        // the fragment is not attached, and
                                        // ActivityNotFoundException if no screen handles the
                                        // intent. Both are caught below.
                                        startActivity(intent)
                                    } catch (e: Exception) {
                                        // The same intent is rewritten to the app details action
                                        // and package URI. On API 26 and up the notification
                                        // extras stay on it.
                                        intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                                        intent.data = Uri.fromParts("package", context?.packageName, null)
                                        e.printStackTrace()
                                        // Fall back to the app details screen
                                        try {
                                            // A second failure is only logged, so the tap does not
                                            // crash the app even when no settings screen can be
                                            // opened.
                                            startActivity(intent)
                                        } catch (fallbackError: Exception) {
                                            fallbackError.printStackTrace()
                                        }
                                    }
                                },
                            contentAlignment = Alignment.Center) {

                            Text(
                                text = "立即开启",
                                color = getCl_black1(MaterialTheme.colors),
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Bold
                            )

                        }
                        Spacer(modifier = Modifier.height(24.dp))

                    }

                }
            }

        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The cast needs the layout root to be a FrameLayout, otherwise it throws
        // ClassCastException.
        val view: FrameLayout = inflater.inflate(R.layout.dialog_fragment_push, container, false) as FrameLayout

        // The !! fails at once if the layout has no ComposeView with the container id.
        val composeView = view.findViewById<ComposeView>(R.id.container)!!
        // The composition is disposed when the view tree's lifecycle is destroyed, which ties it
        // to the fragment's view lifecycle rather than to window detach.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        composeView.setContent {
            // The theme's dark flag is read when the content runs, so it follows the same night
            // mode setting as the close icon.
            DorbeLioTheme(darkTheme = NightManager.getInstance().isNightMode) {
                PushDialog()
            }

        }
        return view
    }

    override fun onStart() {
        super.onStart()
        // Runs in onStart, when the dialog already exists, so that outside touches and back both
        // cancel the fragment's dialog.
        dialog?.setCanceledOnTouchOutside(true)
        dialog?.setCancelable(true)
    }

    /**
     * commitAllowingStateLoss lets the dialog be added even after the host has saved its state,
     * where commit would throw. In that case the add may be lost when the state is restored.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        val ft: FragmentTransaction = manager.beginTransaction()
        ft.add(this, tag)
        ft.commitAllowingStateLoss()
    }


}
