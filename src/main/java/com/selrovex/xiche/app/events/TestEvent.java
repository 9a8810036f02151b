/*
 * An empty class with no state; an instance carries only its type.
 */
package com.selrovex.xiche.app.events;

public class TestEvent {
}
