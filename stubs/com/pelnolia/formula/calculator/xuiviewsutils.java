// Stand-in for the B4X library module xuiviewsutils: the pages only declare it as a field's type.
package com.pelnolia.formula.calculator;

public class xuiviewsutils {
}
