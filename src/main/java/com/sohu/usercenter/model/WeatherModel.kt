package com.sohu.usercenter.model

import androidx.lifecycle.LifecycleOwner
import com.core.network.callback.RequestListener
import com.core.network.newer.net.NetworkClient
import com.live.common.bean.usercenter.response.LocationResponse
import com.live.common.bean.usercenter.response.WeatherResponse
import com.live.common.constant.NetworkConsts

class WeatherModel {

    fun loadLocation(lifecycleOwner: LifecycleOwner, requestListener: RequestListener<LocationResponse>) {
        // The location lookup uses its own base URL, not the weather host, so it is unaffected by
        // changes to the weather host; the app.server setting points it at that server's "portal/".
        NetworkClient.newGet("pc-home-city/home-data/ip2location").withBaseUrl(NetworkConsts.serverOr("portal/", "http://v2.portal.example/api/"))
            .execute(lifecycleOwner, LocationResponse::class.java, requestListener)
    }

    fun loadWeather(
        lifecycleOwner: LifecycleOwner,
        stationId: String?,
        type: String?,
        requestListener: RequestListener<WeatherResponse>
    ) {
        // Null stationId or type is sent as an empty parameter rather than omitted, so the request
        // always carries both keys.
        NetworkClient.newGet("weather/mobileApp").withBaseUrl(NetworkConsts.WEATHER_URL)
            .addParam("stationId", stationId ?: "")
            .addParam("type", type ?: "")
            .execute(lifecycleOwner, WeatherResponse::class.java, requestListener)
    }
}
