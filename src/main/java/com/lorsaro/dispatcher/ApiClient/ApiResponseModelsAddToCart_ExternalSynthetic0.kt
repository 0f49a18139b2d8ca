/*
 * Declares an empty public class with no fields or methods.
 */
package com.lorsaro.dispatcher.ApiClient

public /* synthetic */ class ApiResponseModelsAddToCart_ExternalSynthetic0 {
}
