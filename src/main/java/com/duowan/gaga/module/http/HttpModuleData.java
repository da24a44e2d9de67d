/*
 * Declares the success-or-failure result of an HTTP request and two callback shapes that report
 * it, one with the response body and one with an extra text payload.
 */
package com.duowan.gaga.module.http;

import unnamed.NamedModule;

/**
 *
 * Http module's data & API
 */
public class HttpModuleData extends NamedModule {

    public static enum EHttpResult {
        Success,
        Failed;
    }

    public static interface HttpResultCallback {
        void onResult(EHttpResult result, String httpData);
    }

    public static interface HttpTextResultCallback {
        void onResult(EHttpResult result, String httpData,  String textData);
    }

}
