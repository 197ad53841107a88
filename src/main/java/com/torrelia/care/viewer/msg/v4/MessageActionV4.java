package com.torrelia.care.viewer.msg.v4;

import kotlin.Metadata;

@Metadata(d1 = "\0J\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u000f\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\bv\u0018\u00002\u00020\u0001:\u000f\u0002\u0003\u0004\u0005\u0006\u0007\b\t\n\u000b\f\r\u000e\u000f\u0010\u0082\u0001\u000f\u0011\u0012\u0013\u0014\u0015\u0016\u0017\u0018\u0019\u001a\u001b\u001c\u001d\u001e\u001f\u00a8\u0006 \u00c0\u0006\u0003", d2 = {"Lcom/torrelia/care/viewer/msg/v4/c;", "", "a", "b", "l", "d", "j", "f", "g", "n", "m", "e", "i", "k", "o", "c", "h", "Lcom/torrelia/care/viewer/msg/v4/c$a;", "Lcom/torrelia/care/viewer/msg/v4/c$b;", "Lcom/torrelia/care/viewer/msg/v4/c$c;", "Lcom/torrelia/care/viewer/msg/v4/c$d;", "Lcom/torrelia/care/viewer/msg/v4/c$e;", "Lcom/torrelia/care/viewer/msg/v4/c$f;", "Lcom/torrelia/care/viewer/msg/v4/c$g;", "Lcom/torrelia/care/viewer/msg/v4/c$h;", "Lcom/torrelia/care/viewer/msg/v4/c$i;", "Lcom/torrelia/care/viewer/msg/v4/c$j;", "Lcom/torrelia/care/viewer/msg/v4/c$k;", "Lcom/torrelia/care/viewer/msg/v4/c$l;", "Lcom/torrelia/care/viewer/msg/v4/c$m;", "Lcom/torrelia/care/viewer/msg/v4/c$n;", "Lcom/torrelia/care/viewer/msg/v4/c$o;", "app_foreignRelease"}, mv = {2, 2, 0}, xi = 48)
public interface MessageActionV4 {

    public static final class Back implements MessageActionV4 {

        public static final Back INSTANCE = new Back();

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            return other instanceof Back;
        }

        @Override
        public int hashCode() {
            return -1356481041;
        }

        @Override
        public String toString() {
            return "Back";
        }
    }

    public static final class SeekTo implements MessageActionV4 {

        public final int progress;

        public SeekTo(int progress) {
            this.progress = progress;
        }

        public final int getProgress() {
            return this.progress;
        }

        public int hashCode() {
            return Integer.hashCode(this.progress);
        }

        public String toString() {
            return "SeekTo(progress=" + this.progress + ')';
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof SeekTo)) {
                return false;
            }
            return this.progress == ((SeekTo) other).progress;
        }
    }

    public static final class ToggleMute implements MessageActionV4 {

        public static final ToggleMute INSTANCE = new ToggleMute();

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            return other instanceof ToggleMute;
        }

        @Override
        public int hashCode() {
            return 786991765;
        }

        @Override
        public String toString() {
            return "ToggleMute";
        }
    }

    public static final class Unlock implements MessageActionV4 {

        public static final Unlock INSTANCE = new Unlock();

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            return other instanceof Unlock;
        }

        @Override
        public int hashCode() {
            return -1646954932;
        }

        @Override
        public String toString() {
            return "Unlock";
        }
    }

    public static final class DismissUnlock implements MessageActionV4 {

        public static final DismissUnlock INSTANCE = new DismissUnlock();

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            return other instanceof DismissUnlock;
        }

        @Override
        public int hashCode() {
            return -101523866;
        }

        @Override
        public String toString() {
            return "DismissUnlock";
        }
    }

    public static final class Replay implements MessageActionV4 {

        public static final Replay INSTANCE = new Replay();

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            return other instanceof Replay;
        }

        @Override
        public int hashCode() {
            return -1741037841;
        }

        @Override
        public String toString() {
            return "Replay";
        }
    }

    public static final class Live implements MessageActionV4 {

        public static final Live INSTANCE = new Live();

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            return other instanceof Live;
        }

        @Override
        public int hashCode() {
            return -1356174860;
        }

        @Override
        public String toString() {
            return "Live";
        }
    }

    public static final class SdCard implements MessageActionV4 {

        public static final SdCard INSTANCE = new SdCard();

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            return other instanceof SdCard;
        }

        @Override
        public int hashCode() {
            return -1714682871;
        }

        @Override
        public String toString() {
            return "SdCard";
        }
    }

    public static final class Fullscreen implements MessageActionV4 {

        public static final Fullscreen INSTANCE = new Fullscreen();

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            return other instanceof Fullscreen;
        }

        @Override
        public int hashCode() {
            return 1749700291;
        }

        @Override
        public String toString() {
            return "Fullscreen";
        }
    }

    public static final class TogglePlay implements MessageActionV4 {

        public static final TogglePlay INSTANCE = new TogglePlay();

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            return other instanceof TogglePlay;
        }

        @Override
        public int hashCode() {
            return 787071920;
        }

        @Override
        public String toString() {
            return "TogglePlay";
        }
    }

    public static final class Share implements MessageActionV4 {

        public static final Share INSTANCE = new Share();

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            return other instanceof Share;
        }

        @Override
        public int hashCode() {
            return 914667479;
        }

        @Override
        public String toString() {
            return "Share";
        }
    }

    public static final class BuyCloud implements MessageActionV4 {

        public static final BuyCloud INSTANCE = new BuyCloud();

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            return other instanceof BuyCloud;
        }

        @Override
        public int hashCode() {
            return 1319995479;
        }

        @Override
        public String toString() {
            return "BuyCloud";
        }
    }

    public static final class Download implements MessageActionV4 {

        public static final Download INSTANCE = new Download();

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            return other instanceof Download;
        }

        @Override
        public int hashCode() {
            return -536953456;
        }

        @Override
        public String toString() {
            return "Download";
        }
    }

    public static final class Screenshot implements MessageActionV4 {

        public static final Screenshot INSTANCE = new Screenshot();

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            return other instanceof Screenshot;
        }

        @Override
        public int hashCode() {
            return 1223186542;
        }

        @Override
        public String toString() {
            return "Screenshot";
        }
    }

    public static final class Retry implements MessageActionV4 {

        public static final Retry INSTANCE = new Retry();

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            return other instanceof Retry;
        }

        @Override
        public int hashCode() {
            return 913672864;
        }

        @Override
        public String toString() {
            return "Retry";
        }
    }
}
