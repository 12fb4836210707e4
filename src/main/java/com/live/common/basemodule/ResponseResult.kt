package com.live.common.basemodule

import com.core.network.exception.BaseException

/**
 *  泛型协变（out）：保证泛型参数类型以及子类可以赋值，提供了类型安全的读操作
 *  泛型逆变（in）：保证泛型参数类型以及父类可以赋值，提供了类型安全的写操作
 *
 *  ResponseResult 添加out 协变来标记泛型参数 T 为可协变的类型参数。
 *  这样做是为了允许 ResponseResult 的对象可以被看作其类型参数 T 的子类型的对象。
 *  具体来说，如果 T1 是 T 的子类型，那么 ResponseResult<T1> 也可以被看作是 ResponseResult<T> 的子类型。
 *
 *  ResponseResult
 *  Success ->ResponseResult
 *  Error ->ResponseResult
 *  成员可以是object也可以是模式类
 *
 */
    sealed class ResponseResult<out T> {
        /**
         * Success keeps T in the subclass; the value is read only, matching out T on the parent.
         */
        data class Success<T>(val value: T) : ResponseResult<T>(){
            override fun toString(): String {
              // toString concatenates the value directly, so a null value prints as "null".
              return   "成功！" + value
            }
        }

        /**
         * Extends ResponseResult<Nothing>, so with out T one Error value fits any
         * ResponseResult<T> without a type argument.
         */
        data class Error(val error: BaseException) : ResponseResult<Nothing>(){

            override fun toString(): String {
                return   "错误类型 " + error
            }
        }
    }
