/*
 * Selects which rule set RecommendRuleRunnable requests: Driver, or otherwise Passenger.
 */
package com.gartetia.taxi.ui;

/**
 * 推荐的角色，司机或是乘客
 */
enum RecommendRole {
	Driver,
	Passenger
}
