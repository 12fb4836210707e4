/*
 * Renders an ImageModel as a Compose Image from one of three sources, checked in a fixed order:
 * inline vector path data, then a network URL, then a base64 string. DynamicImage draws the first
 * source present and returns, so later sources are ignored once an earlier one exists, and nothing
 * is drawn if none is present. Vector paths are split into tokens with a regex and replayed into a
 * PathBuilder. URLs go through NetImage, which loads them with Coil, and base64 data goes through
 * Base64Image, which decodes it to a Bitmap. The model's contentScale is mapped to a Compose
 * ContentScale, with Fit as the fallback.
 */
package com.sohu.arch.dynamic.ui.widget

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp

import coil.annotation.ExperimentalCoilApi
import coil.compose.ImagePainter
import coil.compose.rememberImagePainter

import com.google.accompanist.pager.ExperimentalPagerApi
import com.sohu.arch.dynamic.ui.R
import com.sohu.arch.dynamic.ui.model.PageInfo
import com.sohu.arch.dynamic.ui.model.modifiers.AnyScope
import com.sohu.arch.dynamic.ui.model.widgets.ImageModel
import com.sohu.arch.dynamic.ui.utils.parseColorOrDefault

import java.util.regex.Pattern

import kotlin.ExperimentalUnsignedTypes

/**
 * Decodes the string to bytes, turns the bytes into a Bitmap, and shows it through the standard
 * Image composable with the given alignment, scale and alpha.
 */
@Composable
fun Base64Image(
    base64String: String,
    modifier: Modifier = Modifier,
    contentDescription: String? = null,
    alignment: Alignment = Alignment.Center,
    contentScale: ContentScale = ContentScale.FillBounds,
    alpha: Float = 1.0f
) {
    val decodedString = Base64.decode(base64String, Base64.DEFAULT)
    val bitmap: Bitmap = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.size)
    Image(bitmap.asImageBitmap(), contentDescription, modifier, alignment, contentScale, alpha)
}

/**
 * pageInfo and scaffoldState are passed only to dynamicModifier. The function reads nothing else
 * from them.
 */
@Composable
@ExperimentalUnsignedTypes
@ExperimentalPagerApi
fun DynamicImage(
    imageModel: ImageModel,
    pageInfo: PageInfo?,
    scaffoldState: AnyScope? = null,
    parentModifier: Modifier = Modifier
) {
    // viewport sets the coordinate space the path numbers are in, and size sets the default drawn
    // size in dp. Index 0 is the width and index 1 the height, so both lists need at least two
    // entries.
    imageModel.vector?.let { vectorModel ->
        val vw = vectorModel.viewport[0]
        val vh = vectorModel.viewport[1]
        val dw = vectorModel.size[0].dp
        val dh = vectorModel.size[1].dp
        ImageVector.Builder(
            name = "",
            defaultWidth = dw,
            defaultHeight = dh,
            viewportWidth = vw,
            viewportHeight = vh
        ).apply {
            // Each token is either a single letter, which is a command, or a signed decimal.
            // Commas and spaces match nothing and are skipped. "10-5" splits into 10 and -5
            // because the minus sign starts a new number.
            val pattern = Pattern.compile("[a-zA-Z]|(-\\d+(\\.\\d+)?)|(\\d+(\\.\\d+)?)")
            vectorModel.path.forEach {
                val matcher = pattern.matcher(it.pathData)
                val list = mutableListOf<String>()
                while (matcher.find()) {
                    list.add(matcher.group())
                }
                val pathBuilder = PathBuilder()
                var i = 0
                var commandIndex = 0
                var lastCommandIndex = 0
                // i is the token cursor and commandIndex points at the command being run. Each
                // branch moves i past its own arguments with ++i, so after a command i sits on its
                // last argument.
                while (i < list.size) {
                    when (list[commandIndex]) {
                        "C" -> {  // 三次贝塞尔曲线绘制
                            // Takes six arguments, all absolute: the first control point, the
                            // second control point, then the end point.
                            pathBuilder.curveTo(list[++i].toFloat(), list[++i].toFloat(), list[++i].toFloat(), list[++i].toFloat(), list[++i].toFloat(), list[++i].toFloat())
                        }
                        "c" -> {
                            pathBuilder.curveToRelative(list[++i].toFloat(), list[++i].toFloat(), list[++i].toFloat(), list[++i].toFloat(), list[++i].toFloat(), list[++i].toFloat())
                        }
                        "S" -> { // 平滑三次贝塞尔曲线
                            // Takes four arguments: the second control point and the end point.
                            // The first control point is the reflection of the previous curve's
                            // second one.
                            pathBuilder.reflectiveCurveTo(list[++i].toFloat(), list[++i].toFloat(), list[++i].toFloat(), list[++i].toFloat())
                        }
                        "s" -> {
                            pathBuilder.reflectiveCurveToRelative(list[++i].toFloat(), list[++i].toFloat(), list[++i].toFloat(), list[++i].toFloat())
                        }
                        "A" -> {  // 画椭圆弧
                            // The arguments are radiusX, radiusY, rotation, the large-arc flag,
                            // the sweep flag, then the end point. A flag is true for any token
                            // other than the literal "0".
                            pathBuilder.arcTo(list[++i].toFloat(), list[++i].toFloat(), list[++i].toFloat(), list[++i] != "0", list[++i] != "0", list[++i].toFloat(), list[++i].toFloat())
                        }
                        "a" -> {
                            pathBuilder.arcToRelative(list[++i].toFloat(), list[++i].toFloat(), list[++i].toFloat(), list[++i] != "0", list[++i] != "0", list[++i].toFloat(), list[++i].toFloat())
                        }
                        "V" -> {   // 垂直线段绘制
                            pathBuilder.verticalLineTo(list[++i].toFloat())
                        }
                        "v" -> {
                            pathBuilder.verticalLineToRelative(list[++i].toFloat())
                        }
                        "H" -> {   // 水平线段绘制
                            pathBuilder.horizontalLineTo(list[++i].toFloat())
                        }
                        "h" -> {
                            pathBuilder.horizontalLineToRelative(list[++i].toFloat())
                        }
                        "Z", "z" -> {  // closePath 关闭路径
                            pathBuilder.close()
                        }
                        "m" -> {   // 相对移动
                            pathBuilder.moveToRelative(list[++i].toFloat(), list[++i].toFloat())
                        }
                        "M" -> {   // 直接移动
                            pathBuilder.moveTo(list[++i].toFloat(), list[++i].toFloat())
                        }
                        "l" -> {   // 相对线段绘制
                            pathBuilder.lineToRelative(list[++i].toFloat(), list[++i].toFloat())
                        }
                        "L" -> {   // 直接线段绘制
                            pathBuilder.lineTo(list[++i].toFloat(), list[++i].toFloat())
                        }
                        else -> {
                            // 非命令字符：用后面的坐标重复上一个命令
                            --i
                            // Trace "M 1 2 L 3 4 5 6": after L uses 3 and 4, commandIndex lands on
                            // the "5" at index 6. Here i steps back to 5 and commandIndex goes
                            // back to the L at index 3, so the next pass reads 5 and 6 as another
                            // lineTo. The continue skips the bookkeeping below, which would
                            // otherwise move the cursor again.
                            commandIndex = lastCommandIndex
                            continue
                        }
                    }
                    // Moves off the last argument onto the next token, which becomes the candidate
                    // command. The command just run is saved so that implicit repeats can reuse
                    // it.
                    i++
                    lastCommandIndex = commandIndex
                    commandIndex = i
                }
                // Each path entry becomes its own filled path in the vector, in list order, so
                // later entries draw over earlier ones.
                addPath(pathBuilder.nodes, fill = SolidColor(it.fillColor.parseColorOrDefault()))
            }
        }.build().run {
            // Only the dynamic modifier is applied here. parentModifier is used by the URL branch
            // alone.
            Image(this, null, modifier = imageModel.dynamicModifier(pageInfo, scaffoldState))
        }
        // Returning here stops a URL or base64 source from also being drawn when a vector is
        // present.
        return
    }
    imageModel.url?.takeIf { it.isNotEmpty() }?.let {
        // The model's own modifier comes first and parentModifier is chained after it.
        NetImage(
            it,
            modifier = imageModel.dynamicModifier(pageInfo, scaffoldState).then(parentModifier),
            contentScale = when {
                // Any value other than the six listed falls back to ContentScale.Fit. The same
                // mapping is repeated in the base64 branch.
                imageModel.contentScale == ImageModel.ContentScale.crop -> ContentScale.Crop
                imageModel.contentScale == ImageModel.ContentScale.fillHeight -> ContentScale.FillHeight
                imageModel.contentScale == ImageModel.ContentScale.fillBounds -> ContentScale.FillBounds
                imageModel.contentScale == ImageModel.ContentScale.fillWidth -> ContentScale.FillWidth
                imageModel.contentScale == ImageModel.ContentScale.inside -> ContentScale.Inside
                imageModel.contentScale == ImageModel.ContentScale.none -> ContentScale.None
                else -> ContentScale.Fit
            },
            fadeIn = imageModel.fadeIn,
            alignment = imageModel.toAlignment(imageModel.alignment),
            alpha = imageModel.alpha
        )
        return
    }
    // Reached only when there is no vector and the URL is null or empty.
    imageModel.base64?.takeIf { it.isNotEmpty() }?.let {
        Base64Image(
            base64String = it,
            modifier = imageModel.dynamicModifier(pageInfo, scaffoldState),
            contentScale = when {
                imageModel.contentScale == ImageModel.ContentScale.crop -> ContentScale.Crop
                imageModel.contentScale == ImageModel.ContentScale.fillHeight -> ContentScale.FillHeight
                imageModel.contentScale == ImageModel.ContentScale.fillBounds -> ContentScale.FillBounds
                imageModel.contentScale == ImageModel.ContentScale.fillWidth -> ContentScale.FillWidth
                imageModel.contentScale == ImageModel.ContentScale.inside -> ContentScale.Inside
                imageModel.contentScale == ImageModel.ContentScale.none -> ContentScale.None
                else -> ContentScale.Fit
            },
            alignment = imageModel.toAlignment(imageModel.alignment),
            alpha = imageModel.alpha,
        )
        return
    }
}

/**
 * Its defaults are FillBounds and a crossfade, but DynamicImage always passes its own scale, fade,
 * alignment and alpha.
 */
@Composable
@ExperimentalCoilApi
fun NetImage(
    url: String,
    modifier: Modifier = Modifier,
    contentDescription: String? = null,
    alignment: Alignment = Alignment.Center,
    contentScale: ContentScale = ContentScale.FillBounds,
    colorFilter: ColorFilter? = null,
    alpha: Float = 1.0f,
    fadeIn: Boolean = true
) {
    // Returning true from the execute callback lets every request run as soon as it is set,
    // instead of leaving that choice to Coil's default callback.
    val coilPainter = rememberImagePainter(
        data = url,
        onExecute = ImagePainter.ExecuteCallback { _, _ -> true }
    ) {
        // The crossfade runs only when fadeIn is true. The loading drawable shows while the
        // request is pending and the error drawable replaces it if the load fails.
        crossfade(fadeIn)
        placeholder(R.drawable.dynamic_ic_pic_loading)
        error(R.drawable.dynamic_ic_pic_error)
    }
    Image(coilPainter, contentDescription, modifier, alignment, contentScale, alpha, colorFilter)
}
