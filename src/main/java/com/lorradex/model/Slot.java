package com.lorradex.model;

/** Payload carried under a message key by the dispatch senders. */
public class Slot {
}
