/*
 * An empty class with no members, holding no state or behavior.
 */
package com.gartetia.taxi.ui;

class RouterEmptyHolder {}
