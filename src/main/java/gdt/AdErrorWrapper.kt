package gdt

/** GDT errors are wrapped the same way as in package g. */
typealias AdErrorWrapper = g.AdErrorWrapper
