package com.example.hamza.bruhaexclusive.Model;

/**
 * One sold ticket, as listed by TicketListViewAdapter. Its rows show no ticket fields yet.
 */
public class Ticket {
}
