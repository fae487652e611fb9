/*
 * Empty event type with no fields or behaviour of its own.
 */
package com.teltebex.lili.pay.union;

public class UnionPayResultEvent {
}
