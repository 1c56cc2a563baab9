/*
 * Untyped ArrayList that MRGSJson builds for JSON arrays.
 */
package ru.pelraro.mrgservice;

import java.util.ArrayList;

public class MRGSList extends ArrayList<Object> {
}
