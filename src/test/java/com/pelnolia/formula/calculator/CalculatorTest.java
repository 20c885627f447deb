package com.pelnolia.formula.calculator;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CalculatorTest {
    @Test
    public void startShowsTheCalculatorAndItsMenu() throws Exception {
        App app = new App();
        assertEquals(6, app.menu().size());
        app.calculate("2+3*4");
        assertEquals("14", app.page()._lblresultado.getText());
    }
}
