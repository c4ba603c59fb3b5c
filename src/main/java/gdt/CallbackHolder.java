package gdt;

import java.util.function.Function;

/** A GDT ad object that reports its events to callback. */
public class CallbackHolder {
    public Function callback;
}
