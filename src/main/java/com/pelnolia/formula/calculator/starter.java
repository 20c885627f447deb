package com.pelnolia.formula.calculator;

// The Starter service: the app keeps no process globals in it; the pages only declare it as a field's type.
public class starter {
}
