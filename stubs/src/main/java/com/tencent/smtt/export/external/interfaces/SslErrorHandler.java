package com.tencent.smtt.export.external.interfaces;

/** Stand-in for Tencent X5's SslErrorHandler (not served): the page's answer to a certificate error. */
public interface SslErrorHandler {
    void proceed();

    void cancel();
}
