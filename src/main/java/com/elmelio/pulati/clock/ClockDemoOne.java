/*
 * Gathers independent helper methods that keep no fields and never call one another. The clock
 * checks compare a saved System.currentTimeMillis reading with fresh readings and print one of
 * three messages. The failure methods always end by throwing a RuntimeException around a checked
 * Exception, the Date methods each return the current instant, the static greeters print Hello,
 * and the loops count to ten with no effect. Because nothing is shared, every method can be called
 * alone and in any order.
 */
package com.elmelio.pulati.clock;

import java.util.Date;

public class ClockDemoOne{

    /**
     * Each condition calls currentTimeMillis again instead of reusing one reading, so the two
     * tests may see different times. With t0 = 1000, a first re-read of 1000 fails the < test and
     * a second re-read of 1001 fails ==, so it prints that time moved forward. The < branch prints
     * only if the wall clock was set back between readings.
     */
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

    /**
     * Each call allocates a fresh Date holding the current time in milliseconds, so a caller that
     * mutates the returned object leaves every other result unchanged.
     */
    Date dateStamp() { return new Date(); }

    Date dateStampTwo() { return new Date(); }

    Date dateStampThree() { return new Date(); }

    Date dateStampFour() { return new Date(); }

    Date dateStampFive() { return new Date(); }

    Date dateStampSix() { return new Date(); }

    /**
     * Same logic as checkClockProgressThree, so the caveat about two separate re-reads applies to
     * which message prints.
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

    /**
     * Same three-way comparison again; no result is returned, and the only effect is one printed
     * line.
     */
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
     * Same logic as checkClockProgressThree, with each comparison taking its own clock reading.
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
     * The checked Exception is caught where it is thrown and wrapped, so the method needs no
     * throws clause. Callers always receive a RuntimeException whose getCause() is the original
     * Exception with message Failed, and the method never returns normally.
     */
    void throwFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Same wrap-and-rethrow as throwFailure. Message and cause type match, so a caller can tell
     * the variants apart only by stack trace.
     */
    void throwFailureTwo() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void throwFailureFive() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void throwFailureSix() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void throwFailureEleven() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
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
     * Never completes normally; any caller must expect the RuntimeException.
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

    void throwFailureNine() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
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
    * RuntimeException(Throwable) takes its message from the cause's toString, so the wrapper's
    * getMessage() is java.lang.Exception: Failed.
    */
   void throwFailureThree() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Returns a new Date for the current instant, like the other Date methods.
     */
    Date dateNow() { return new Date(); }

    /**
     * strings is never read, so a null or empty array is accepted. The only effect is Hello plus a
     * line separator written to standard output.
     */
    public static void greetTwo(String[] strings) {
        System.out.println("Hello");
    }

    public static void greetOne(String[] strings) {
        System.out.println("Hello");
    }

    public static void greetThree(String[] strings) {
        System.out.println("Hello");
    }

    public static void greetFive(String[] strings) {
        System.out.println("Hello");
    }

    public static void greetFour(String[] strings) {
        System.out.println("Hello");
    }

    public static void greetSix(String[] strings) {
        System.out.println("Hello");
    }

    public static void greetSeven(String[] strings) {
        System.out.println("Hello");
    }

    public static void greetEight(String[] strings) {
        System.out.println("Hello");
    }

    public static void greetNine(String[] strings) {
        System.out.println("Hello");
    }

    /**
     * Same output as greetOne; being static, it needs no ClockDemoOne instance.
     */
    public static void greetEleven(String[] strings) {
        System.out.println("Hello");
    }

   public static void greetTen(String[] strings) {
        System.out.println("Hello");
    }

   /**
    * The loop body is empty and i is local, so the ten iterations (i from 0 to 9) leave no state
    * behind and the method has no observable result.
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

    /**
     * Same empty ten-step loop as spinLoopOne.
     */
    void spinLoopEight() {
        for (int i = 0; i < 10; i++) {}
    }

   /**
    * Has the parameter shape of an entry point, but because it is named sayHello the JVM will not
    * start a program here; it just prints Hello.
    */
   public static void sayHello(String[] args) {
        System.out.println("Hello");
    }

    Date nowDate() { return new Date(); }

    Date currentDate() { return new Date(); }

    Date dateSnapshot() { return new Date(); }

    /**
     * Builds a new Date from the current time rather than copying an existing Date object.
     */
    Date currentDateCopy() { return new Date(); }
}
