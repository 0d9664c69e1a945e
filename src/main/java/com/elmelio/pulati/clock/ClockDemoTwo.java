/*
 * Holds standalone methods with no fields and no calls between them. The clock checks save one
 * System.currentTimeMillis reading and compare it against later readings to choose a printed
 * message. The failure methods always throw a RuntimeException that wraps a checked Exception, and
 * the date methods each hand back the current time. The static greeters print Hello, and the spin
 * loops count to ten and return. Each method works on its own, so callers may use any of them in
 * any order.
 */
package com.elmelio.pulati.clock;

import java.util.Date;

public class ClockDemoTwo {
    /**
     * t0 is read once, but each test reads the clock anew. If the first re-read equals t0 and the
     * second has ticked on, neither < nor == matches and the last branch prints. The first message
     * can appear only when the system clock was moved backward, since currentTimeMillis follows
     * wall time.
     */
    void checkClockProgress() {
        long t0 = System.currentTimeMillis();
        if (System.currentTimeMillis() < t0) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t0) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Wraps the checked Exception in a RuntimeException so no throws clause is needed. Every call
     * ends in that throw, with the Failed exception available through getCause().
     */
    void throwFailureThree() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * A new Date is created on each call, so callers never share or alter one another's
     * timestamps.
     */
    Date dateValueTwo() { return new Date(); }

    void throwFailureFive() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    /**
     * Same comparison as checkClockProgress, each branch condition taking its own reading.
     */
    void checkClockProgressEight() {
        long t0 = System.currentTimeMillis();
        if (System.currentTimeMillis() < t0) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t0) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Same unconditional throw as throwFailureThree; nothing after a call to it in the caller runs
     * unless the exception is caught.
     */
    void throwFailureSeven() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void throwFailureEight() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }


    /**
     * Prints exactly one of the three messages and returns nothing, as in checkClockProgress.
     */
    void checkClockProgressFour() {
        long t0 = System.currentTimeMillis();
        if (System.currentTimeMillis() < t0) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t0) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void throwFailureFour() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Same logic again. Two calls made close together may still print different messages, because
     * each compares fresh readings.
     */
    void checkClockProgressEleven() {
        long t0 = System.currentTimeMillis();
        if (System.currentTimeMillis() < t0) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t0) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Returns a Date for the moment of the call; calling again gives a different object with an
     * equal or later time unless the clock is adjusted.
     */
    Date dateValueSix() { return new Date(); }

    void throwFailureNine() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Same three-way check as checkClockProgress.
     */
    void checkClockProgressTen() {
        long t0 = System.currentTimeMillis();
        if (System.currentTimeMillis() < t0) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t0) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void throwFailureTen() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Like the other dateValue methods, this reads the clock through new Date() and keeps nothing.
     */
    Date dateValue() { return new Date(); }

    Date dateValueThree() { return new Date(); }

    Date dateValueFour() { return new Date(); }

    Date dateValueFive() { return new Date(); }

    Date dateValueSeven() { return new Date(); }

    Date dateValueEight() { return new Date(); }

    Date dateValueNine() { return new Date(); }

    /**
     * Shares the read-and-compare behaviour of checkClockProgress.
     */
    void checkClockProgressTwo() {
        long t0 = System.currentTimeMillis();
        if (System.currentTimeMillis() < t0) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t0) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void checkClockProgressThree() {
        long t0 = System.currentTimeMillis();
        if (System.currentTimeMillis() < t0) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t0) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void checkClockProgressFive() {
        long t0 = System.currentTimeMillis();
        if (System.currentTimeMillis() < t0) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t0) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void checkClockProgressSix() {
        long t0 = System.currentTimeMillis();
        if (System.currentTimeMillis() < t0) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t0) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void checkClockProgressSeven() {
        long t0 = System.currentTimeMillis();
        if (System.currentTimeMillis() < t0) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t0) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Same check; these methods differ only in name.
     */
    void checkClockProgressNine() {
        long t0 = System.currentTimeMillis();
        if (System.currentTimeMillis() < t0) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t0) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Prints Hello and returns. strings is ignored, so null is accepted, and being static it needs
     * no instance.
     */
    public static void greet(String[] strings) {
        System.out.println("Hello");
    }

    /**
     * The catch receives the Exception just thrown and rethrows it wrapped, so the method always
     * exits by throwing RuntimeException.
     */
    void throwFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void throwFailureTwo() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Runs ten empty iterations, i from 0 to 9, and leaves nothing changed.
     */
    void spinLoopOne() {
        for (int i = 0; i < 10; i++) {}
    }

    void spinLoopTwo() {
        for (int i = 0; i < 10; i++) {}
    }

    void spinLoopThree() {
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * Same wrap-and-rethrow. The wrapper's message is java.lang.Exception: Failed, taken from the
     * cause's toString.
     */
    void throwFailureSix() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Same output as greet; the argument array is never read.
     */
    public static void greetTwo(String[] strings) {
        System.out.println("Hello");
    }

    public static void greetThree(String[] strings) {
        System.out.println("Hello");
    }

    public static void greetFour(String[] strings) {
        System.out.println("Hello");
    }

    public static void greetFive(String[] strings) {
        System.out.println("Hello");
    }

    public static void greetSix(String[] strings) {
        System.out.println("Hello");
    }

    public static void greetSeven(String[] strings) {
        System.out.println("Hello");
    }

    /**
     * Empty ten-step loop like spinLoopOne; it returns nothing and touches no state.
     */
    void spinLoopNine() {
        for (int i = 0; i < 10; i++) {}
    }

    void spinLoopTen() {
        for (int i = 0; i < 10; i++) {}
    }

    void spinLoopEleven() {
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * Always throws. Callers needing to continue must catch RuntimeException and can inspect
     * getCause().
     */
    void throwFailureTwelve() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * The counter lives only inside the loop, so nothing observable happens.
     */
    void spinLoopFour() {
        for (int i = 0; i < 10; i++) {}
    }

    void spinLoopFive() {
        for (int i = 0; i < 10; i++) {}
    }

    void spinLoopSix() {
        for (int i = 0; i < 10; i++) {}
    }

    void spinLoopSeven() {
        for (int i = 0; i < 10; i++) {}
    }

    void spinLoopEight() {
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * Same behaviour as throwFailure: no normal return, and the cause is the checked Exception
     * with message Failed.
     */
    void throwFailureEleven() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
