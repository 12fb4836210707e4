package com.telvira.common.mptc_common

import com.idlefish.flutterboost.containers.FlutterBoostActivity

/**
 * The FlutterBoost activity container that FlutterModule opens Flutter routes in when no other
 * container class is given.
 */
open class AndroidEndActivity: FlutterBoostActivity()
