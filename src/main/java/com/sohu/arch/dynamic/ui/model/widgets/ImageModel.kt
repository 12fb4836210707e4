/*
 * Describes an image widget: its source as a URL, base64 text or vector model, plus alignment,
 * content scale, fade-in flag, opacity and loading and error strings. Rendering passes the whole
 * model to DynamicImage.
 */
package com.sohu.arch.dynamic.ui.model.widgets

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import com.google.accompanist.pager.ExperimentalPagerApi
import com.sohu.arch.dynamic.ui.model.LogModel
import com.sohu.arch.dynamic.ui.model.PageInfo
import com.sohu.arch.dynamic.ui.model.modifiers.AnyScope
import com.sohu.arch.dynamic.ui.model.modifiers.IAlignment
import com.sohu.arch.dynamic.ui.model.modifiers.ModifierModel
import com.sohu.arch.dynamic.ui.widget.DynamicImage

@Stable
data class ImageModel(
    override val id: String? = null,
    override val modifier: List<ModifierModel> = emptyList(),
    override val log: LogModel? = null,
    val url: String? = null,
    val base64: String? = null,
    val vector: VectorModel? = null,
    val alignment: IAlignment.AlignmentModel? = null,
    val contentScale: ContentScale? = null,
    val fadeIn: Boolean = true,
    val alpha: Float = 1.0f,
    val onLoading: String? = null,
    val onError: String? = null
) : WidgetModel(), IAlignment {

    /**
     * Wraps a single Byte. The private constructor means callers can only pick one of the seven
     * companion constants, codes 0 through 6.
     */
    @JvmInline
    value class ContentScale private constructor(val type: Byte) {

        companion object {

            val fit = ContentScale(0)

            val crop = ContentScale(1)

            val fillHeight = ContentScale(2)

            val fillWidth = ContentScale(3)

            val inside = ContentScale(4)

            val none = ContentScale(5)

            val fillBounds = ContentScale(6)
        }
    }

    @ExperimentalPagerApi
    @Composable
    override fun render(pageInfo: PageInfo?, scope: AnyScope?) {
        // The scope argument is passed on as scaffoldState, and pageInfo and scope go through
        // unchanged even when null.
        DynamicImage(imageModel = this, pageInfo = pageInfo, scaffoldState = scope)
    }
}
