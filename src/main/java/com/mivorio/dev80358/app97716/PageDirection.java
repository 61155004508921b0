/*
 * Two paging directions: back to the previous page, or on to the next.
 */
package com.mivorio.dev80358.app97716;

enum PageDirection
{
    TO_PREVIOUS,
    TO_NEXT;

    private PageDirection()
    {
    }
}
