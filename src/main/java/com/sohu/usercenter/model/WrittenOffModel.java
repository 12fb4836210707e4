/*
 * Stores a token at construction; cancel performs no action.
 */
package com.sohu.usercenter.model;

public class WrittenOffModel {
    private String token;

    public WrittenOffModel(String token) {
        this.token = token;
    }

    public void cancel(){}
}
