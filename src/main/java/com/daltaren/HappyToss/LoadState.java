/*
 * Three stages of an ad load: not loaded, loading and loaded.
 */
package com.daltaren.HappyToss;

enum LoadState {
	Not_Loaded, Loading, Loaded
};
