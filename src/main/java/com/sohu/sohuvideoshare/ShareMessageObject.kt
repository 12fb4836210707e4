/*
 * Open serializable base type that share accepts, where only the link subclass produces a URL.
 */
package com.sohu.sohuvideoshare

import java.io.Serializable

open class ShareMessageObject: Serializable {

}
