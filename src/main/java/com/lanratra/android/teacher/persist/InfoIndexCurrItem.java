/*
 * Empty class with no fields or methods, so its instances carry no data.
 */
package com.lanratra.android.teacher.persist;

public class InfoIndexCurrItem {

}
