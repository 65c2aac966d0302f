/*
 * A checked exception that carries no message or cause.
 */
package com.evrovan.gamemall.dataprovider.download;

@SuppressWarnings("serial")
class DownloadException extends Exception {
}
