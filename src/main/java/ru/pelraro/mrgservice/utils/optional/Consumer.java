/*
 * One-method callback that receives a value, such as a push token.
 */
package ru.pelraro.mrgservice.utils.optional;

public interface Consumer<T> {

    void accept(T value);
}
