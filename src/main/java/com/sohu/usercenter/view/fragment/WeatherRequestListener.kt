/*
 * Takes the outcome of the weather request and writes it straight into the fragment's binding
 * views. On failure it hides the weather content and right icon, shows an error message and
 * default cover, and sends event 8811. On success it fills in the city, brief, weather text and
 * cover image.
 */
package com.sohu.usercenter.view.fragment

import android.view.View

import com.core.network.callback.RequestListener
import com.core.network.exception.BaseException
import com.core.utils.ImageLoader
import com.live.common.bean.usercenter.response.WeatherResponse
import com.sohu.shdataanalysis.pub.SHEvent
import com.sohu.usercenter.R

/**
 * 天气请求监听
 */
class WeatherRequestListener(private val fragment: PersonalMineFragment) :
    RequestListener<WeatherResponse>() {

    override fun onFailure(e: BaseException) {
        fragment.binding.rlWeatherContent.visibility = View.GONE
        fragment.binding.tvWeatherError.text = "小狐狸被神秘力量挟持了，试试点击\n重新揭开我的庐山真面目"
        fragment.binding.rightIcon.visibility = View.GONE
        fragment.binding.ivWeatherCover.imageView.setImageResource(R.drawable.weather_bg_default)
        // Failure sets isWeatherLoaded to true, while onSuccess sets it to false.
        fragment.isWeatherLoaded = true
        SHEvent.sendActionEventSimple("8811", fragment.currentBury, "")
    }

    override fun onSuccess(data: WeatherResponse) {
        fragment.isWeatherLoaded = false
        // A success with null data changes no views, so the last shown content or error stays
        // visible.
        if (data.data != null) {
            fragment.binding.rlWeatherContent.visibility = View.VISIBLE
            fragment.binding.tvWeatherError.text = ""
            fragment.binding.tvBrief.text = data.data!!.brief
            fragment.binding.tvCity.text = data.data!!.city
            // For example, weather "Sunny" with temperature "25" displays as "Sunny 25°".
            fragment.binding.tvWeather.text =
                data.data!!.weather + " " + data.data!!.temperature + "°"
            fragment.binding.rightIcon.visibility = View.VISIBLE
            ImageLoader.loadImageUrl(
                fragment.activity,
                data.data!!.cover,
                fragment.binding.ivWeatherCover.imageView
            )
        }
    }
}
