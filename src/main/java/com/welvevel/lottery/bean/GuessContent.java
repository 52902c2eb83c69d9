/*
 * Declares an empty class with no fields or methods, so instances carry no data.
 */
package com.welvevel.lottery.bean;

public class GuessContent {
}
