/*
 * Content types a request body can declare: JSON or URL-encoded form data.
 */
package ru.pelraro.mrgservice.internal.api;

public enum MediaType {
    APPLICATION_JSON,
    APPLICATION_FORM_URLENCODED
}
