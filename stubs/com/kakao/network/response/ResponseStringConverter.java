// Stand-in for the maker SDK's ResponseStringConverter: turns a response body into a result object.
package com.kakao.network.response;

public interface ResponseStringConverter<T> {
    T convert(String response);
}
