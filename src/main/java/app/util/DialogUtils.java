/*
 * Static helpers that build and show custom dialogs: each method inflates a layout, creates an
 * AlertDialog, shows it, swaps the window content for the inflated view with a transparent
 * background and, in most methods, 80% of screen width, then fills in any non-empty texts and
 * wires the buttons. Results go back to the caller through a View.OnClickListener, often with a
 * string tag on the clicked view, or through a Handler message. Some methods share one static
 * dialog slot: they dismiss whatever dialog is in it and store their own, and their buttons close
 * it through getCurrentDialog. The agreement dialog uses makeLinksClickable, which turns the HTML
 * links in a string resource into ProtocolLinkSpan instances that open ProtocolActivity inside the
 * app.
 */
package app.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import app.network.ApiClient;

import com.garnevex.tcw.App;
import com.garnevex.tcw.R;
import com.garnevex.tcw.mvp.ui.ProtocolActivity;

public class DialogUtils {

    /**
     * Holds the last dialog shown by the methods that use the shared slot. It is null until the
     * first of them runs, and it still points to a dialog after that dialog is dismissed. Methods
     * that don't use the slot leave it alone, so their dialogs can stack over a shared one.
     */
    public static AlertDialog currentDialog;

	/** 用户协议 */
	public static void showAgreementDialog(Context mContext,
										   String message, View.OnClickListener listener) {
		// Without a Context no dialog is built and nothing happens. The listener is optional here,
		// unlike most other methods in this class.
		if (mContext == null) {
			return;
		}
		View contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_ueragreement, null);
		AlertDialog dialog = new AlertDialog.Builder(mContext).create();
		// show() comes before setContentView because AlertDialog installs its own content while it
		// is being shown. Setting the window content afterwards replaces that default content with
		// the inflated layout.
		dialog.show();
		Window dialogWindow = dialog.getWindow();
		dialogWindow.setContentView(contentView);
		// The transparent window background lets the layout's own shape and corners show instead
		// of the default dialog frame.
		dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
		// The width is 80% of ScreenUtils.getScreenWidth, truncated to an int. For example, 1080
		// gives 864 and 1079 gives 863.2, which becomes 863. Only the width is changed, so the
		// height stays whatever the window attributes already held.
		layoutParams.width = (int) (ScreenUtils.getScreenWidth(mContext)*0.8); // 宽度
		dialogWindow.setAttributes(layoutParams);
		dialog.setCanceledOnTouchOutside(false);//点击外边不可取消
		dialog.setCancelable(false);//Back也屏蔽掉

		TextView tv_content = contentView.findViewById(R.id.tv_content);
		TextView tv_agree = contentView.findViewById(R.id.tv_agree);
		TextView tv_noagree = contentView.findViewById(R.id.tv_noagree);
		TextView tv_lookagreement = contentView.findViewById(R.id.tv_lookagreement);

		// An empty message keeps the layout's own text.
		if (!TextUtils.isEmpty(message)) {
			tv_content.setText(message);
		}
		// The link line gets its text from a string resource with the agreement and privacy
		// addresses filled in. Tapping a link opens ProtocolActivity rather than an external
		// browser.
		makeLinksClickable(mContext, tv_lookagreement);

		tv_agree.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The dialog is dismissed before the listener runs, so the listener sees it
				// closed. Because the dialog cannot be cancelled, the two buttons are the only
				// ways to close it.
				dialog.dismiss();
				// The listener tells the buttons apart by this "agree" tag on the agree view. The
				// disagree view keeps whatever tag it already had.
				view.setTag("agree");
				if (listener != null)
					listener.onClick(view);
			}
		});
		tv_noagree.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// No tag is set on this path, so the listener gets the disagree view with its
				// existing tag.
				dialog.dismiss();
				if (listener != null)
					listener.onClick(view);
			}
		});

	}

	/**
	 * 编辑项设置内容弹窗
	 */
	public static void showWordItemEditDialog(Context mContext, int tag, View.OnClickListener listener) {
		// Full-screen action sheet for one item. The actions that report back call the listener
		// without a null check, so a listener is required.
		if (mContext == null) {
			return;
		}
		View contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_word_item_edit, null);
		AlertDialog dialog = new AlertDialog.Builder(mContext).create();
		dialog.show();
		Window dialogWindow = dialog.getWindow();
		dialogWindow.setContentView(contentView);
		dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
		// Width and height both match the parent, unlike the 80% width that most other dialogs
		// use, so the layout fills the window.
		layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度
		layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT; // 高度
		dialogWindow.setAttributes(layoutParams);
		// A touch outside closes the sheet without calling the listener, as the close icon does.
		dialog.setCanceledOnTouchOutside(true);

		ImageView iv_close = contentView.findViewById(R.id.iv_close);
		TextView tv_gotop = contentView.findViewById(R.id.tv_gotop);
		TextView tv_gobottom = contentView.findViewById(R.id.tv_gobottom);
		TextView tv_delete = contentView.findViewById(R.id.tv_delete);
		TextView tv_edit = contentView.findViewById(R.id.tv_edit);
		TextView tv_tag = contentView.findViewById(R.id.tv_tag);
		ImageView iv_tag = contentView.findViewById(R.id.iv_tag);
		View cl_tag = contentView.findViewById(R.id.cl_tag);
		TextView tv_tag_jinji = contentView.findViewById(R.id.tv_tag_jinji);
		TextView tv_tag_wait = contentView.findViewById(R.id.tv_tag_wait);
		TextView tv_tag_done = contentView.findViewById(R.id.tv_tag_done);

		// The tag selects the small icon: 0 plain, 1, 2 and 3 the three status variants. Any other
		// value leaves the icon the layout defines.
		if (tag == 0){
			iv_tag.setImageResource(R.drawable.ic_word_tag);
		}else if (tag == 1){
			iv_tag.setImageResource(R.drawable.ic_word_tag_jinji_little);
		}else if (tag == 2){
			iv_tag.setImageResource(R.drawable.ic_word_tag_wait_little);
		}else if (tag == 3){
			iv_tag.setImageResource(R.drawable.ic_word_tag_done_little);
		}

		iv_close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dialog.dismiss();
			}
		});
		// Each action button follows the same order: tag the view with a fixed string ("top",
		// "bottom", "delete", "edit"), dismiss, then call the listener. The listener branches on
		// that tag.
		tv_gotop.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				view.setTag("top");
				dialog.dismiss();
				listener.onClick(view);
			}
		});
		tv_gobottom.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				view.setTag("bottom");
				dialog.dismiss();
				listener.onClick(view);
			}
		});
		tv_delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				view.setTag("delete");
				dialog.dismiss();
				listener.onClick(view);
			}
		});
		tv_edit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				view.setTag("edit");
				dialog.dismiss();
				listener.onClick(view);
			}
		});
		tv_tag.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Toggles the status panel open and closed without closing the dialog. Only GONE
				// switches to VISIBLE; VISIBLE or INVISIBLE both switch to GONE.
				if (cl_tag.getVisibility() == View.GONE){
					cl_tag.setVisibility(View.VISIBLE);
				}else{
					cl_tag.setVisibility(View.GONE);
				}
			}
		});
		// The status choices report "jinji", "wait" and "done" as tags. These tags sit in the same
		// tag space as the move, delete and edit actions above, so each string stays distinct.
		tv_tag_jinji.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				view.setTag("jinji");
				dialog.dismiss();
				listener.onClick(view);
			}
		});
		tv_tag_wait.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				view.setTag("wait");
				dialog.dismiss();
				listener.onClick(view);
			}
		});
		tv_tag_done.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				view.setTag("done");
				dialog.dismiss();
				listener.onClick(view);
			}
		});
	}

    /** 字数已满提示 */
    public static void showWordNumFullDialog(Context mContext,
                                              View.OnClickListener listener) {
        // Shared-slot dialog with close, cancel and confirm controls. Only confirm reports back,
        // and its listener is required.
        if (mContext == null) {
            return;
        }
        // A shared dialog that is still showing is closed first, so the methods that use the slot
        // show at most one of their dialogs at a time.
        if (currentDialog != null && currentDialog.isShowing()){
            currentDialog.dismiss();
        }

        View contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_word_num_full, null);
        AlertDialog dialog = new AlertDialog.Builder(mContext).create();
        dialog.show();
        // The new dialog is stored right after show() so the button handlers below reach it
        // through getCurrentDialog.
        currentDialog = dialog;

        Window dialogWindow = dialog.getWindow();
        dialogWindow.setContentView(contentView);
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        layoutParams.width = (int) (ScreenUtils.getScreenWidth(mContext)*0.8); // 宽度
        dialogWindow.setAttributes(layoutParams);

        ImageView iv_close = contentView.findViewById(R.id.iv_close);
        TextView tv_title = contentView.findViewById(R.id.tv_title);
        TextView tv_cancel = contentView.findViewById(R.id.tv_cancel);
        TextView tv_sure = contentView.findViewById(R.id.tv_sure);

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing goes through the shared slot, not the local variable. While this dialog
                // is showing, any other shared method would have dismissed it first, so the slot
                // holds this dialog unless the public field is reassigned elsewhere.
                getCurrentDialog().dismiss();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getCurrentDialog().dismiss();
            }
        });
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener runs while the dialog is still showing, and the dialog is dismissed
                // only after the listener returns.
                listener.onClick(view);
                getCurrentDialog().dismiss();
            }
        });
    }

	// 协议
	public static void makeLinksClickable(Context context, TextView tv_url) {
		// Fills a string resource with two addresses built from the API client's base URL, parses
		// the result as HTML and replaces each parsed link with a ProtocolLinkSpan. The context is
		// passed to each span, which later casts it to Activity on click.
		String agreementFormat = App.instance.getString(R.string.text_agreement_service);
		// The format receives the agreement address first and the privacy address second, in that
		// order.
		String html = String.format(agreementFormat,
				ApiClient.getInstance().getBaseUrl()+"/agreement",
				ApiClient.getInstance().getBaseUrl()+"/privacy"
		);
		// Html.fromHtml turns each anchor in the formatted string into a URLSpan over the anchor's
		// text.
		tv_url.setText(Html.fromHtml(html));
		// 如果不设置本方法,URLSpan点击事件失效
		tv_url.setMovementMethod(LinkMovementMethod.getInstance());

		// Once a movement method is set, TextView keeps its text as a Spannable, so this branch
		// runs after the call above. With any other text type the URLSpans stay as they are.
		CharSequence text = tv_url.getText();
		if (text instanceof Spannable) {
			int end = text.length();
			Spannable sp = (Spannable) tv_url.getText();
			// Only URLSpans are collected; `end` here is the full text length, so the search
			// covers the whole text.
			URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);
			SpannableStringBuilder style = new SpannableStringBuilder(text);
			// The copy keeps the characters but drops every span, including any bold or color
			// styling the HTML produced. Only the link spans added below survive.
			style.clearSpans();

			for (URLSpan url : urls) {
				int start = sp.getSpanStart(url);
				// `end` is reused for each span's end, since the full length is no longer needed
				// once the spans are collected.
				end = sp.getSpanEnd(url);
				// Empty spans are skipped. For text "Read A and B" with links on "A" at 5..6 and
				// "B" at 11..12, two ProtocolLinkSpans cover those same ranges.
				if (start < end) {
					// 获取该链接的文本
					String linkText = sp.toString().substring(start, end);
					// Each new span keeps the link's address and its visible text. The visible
					// text later decides which page opens.
					ProtocolLinkSpan clickableSpan = new ProtocolLinkSpan(context, url.getURL(), linkText);
					style.setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
			}
			tv_url.setText(style);
			// 设置响应
			tv_url.setMovementMethod(LinkMovementMethod.getInstance());
		}
	}

	/**
	 * A link span that opens ProtocolActivity with a title and the stored address, and draws
	 * itself underlined in a fixed color. The context it holds must be an Activity, because
	 * onClick casts it.
	 */
	public static class ProtocolLinkSpan extends ClickableSpan {

		/**
		 * The address passed to ProtocolActivity under the "url" extra.
		 */
		public String url;
		/**
		 * The link's visible text, matched on click to choose the page title.
		 */
		public String text;
		/**
		 * Used to start the activity and to resolve strings and the link color.
		 */
		public Context context;

		public ProtocolLinkSpan(Context context, String url, String text) {
			this.url = url;
			this.text = text;
			this.context = context;
		}

		@Override
		public void onClick(View widget) {
			// Matching is on the link text, with the privacy policy checked first, so text
			// containing both names opens the privacy page. Text matching neither does nothing.
			// The page loaded is the link's own address (the server's page).
			if (text.contains(App.instance.getString(R.string.text_privacy_policy)) ){
				// The title extra comes from the privacy-policy string resource, the same string
				// the branch matched on.
				Intent intent = new Intent(context, ProtocolActivity.class);
				// The cast throws ClassCastException if the span was built with a non-Activity
				// context, such as the application context.
				intent.putExtra("title", ((Activity)context).getString(R.string.text_privacy_policy));
				intent.putExtra("url", url);
				((Activity)context).startActivity(intent);
				((Activity)context).overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
			}else if (text.contains("用户协议")){
				Intent intent = new Intent(context, ProtocolActivity.class);
				// This branch uses a fixed literal both for matching and for the title, not a
				// resource, so its title does not follow the app language.
				intent.putExtra("title", "用户协议");
				intent.putExtra("url", url);
				// overridePendingTransition on the next line still needs an Activity, so this
				// branch requires one too.
				context.startActivity(intent);
				((Activity)context).overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
			}
		}

		@Override
		public void updateDrawState(TextPaint ds) {
			// The super call applies the default link color and underline. The lines after it
			// override the color with a fixed resource color.
			super.updateDrawState(ds);
			ds.setUnderlineText(true); // underline
			// The color is read through the application context's resources, so it does not depend
			// on the Activity's theme.
			ds.setColor(this.context.getApplicationContext().getResources().getColor(R.color.color_30a3ff));
		}
	}
	
	/**
	 * 取消/确认功能
	 */
	public static void showNoTitleTipWithCancel(Context mContext, String message, String cancel, String sure,
                                                View.OnClickListener listener) {
		// Shared-slot two-button dialog with no title. Cancel only closes it; confirm calls the
		// listener, which is required, then closes it.
		if (mContext == null) {
			return;
		}
        if (currentDialog != null && currentDialog.isShowing()){
            currentDialog.dismiss();
        }

        View contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_notitle_tip, null);
        AlertDialog dialog = new AlertDialog.Builder(mContext).create();
        dialog.show();
        currentDialog = dialog;

        Window dialogWindow = dialog.getWindow();
        dialogWindow.setContentView(contentView);
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        layoutParams.width = (int) (ScreenUtils.getScreenWidth(mContext)*0.8); // 宽度
        dialogWindow.setAttributes(layoutParams);

        TextView tv_msg = contentView.findViewById(R.id.tv_msg);
        TextView tv_cancel = contentView.findViewById(R.id.tv_cancel);
        TextView tv_sure = contentView.findViewById(R.id.tv_sure);

        // Each text replaces the layout default only when it is non-null and non-empty. Passing
        // null or "" keeps the layout's own wording.
        if (!TextUtils.isEmpty(cancel))
            tv_cancel.setText(cancel);
        if (!TextUtils.isEmpty(sure))
            tv_sure.setText(sure);
        if (!TextUtils.isEmpty(message))
            tv_msg.setText(message);

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getCurrentDialog().dismiss();
            }
        });
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener runs first, then the dialog in the shared slot is dismissed.
                listener.onClick(view);
                getCurrentDialog().dismiss();
            }
        });

	}

	/** 普通提示框 调用一个监听 */
	public static void showCommonTip(Context mContext, String tip, String message,
                                     View.OnClickListener listener) {
		// Shared-slot dialog with a title and a message. Only confirm reports back, through a
		// required listener.
		if (mContext == null) {
			return;
		}
        if (currentDialog != null && currentDialog.isShowing()){
            currentDialog.dismiss();
        }

        View contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_common_tip, null);
        AlertDialog dialog = new AlertDialog.Builder(mContext).create();
        dialog.show();
        currentDialog = dialog;

        Window dialogWindow = dialog.getWindow();
        dialogWindow.setContentView(contentView);
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        layoutParams.width = (int) (ScreenUtils.getScreenWidth(mContext)*0.8); // 宽度
        dialogWindow.setAttributes(layoutParams);

        // The views are looked up in the inflated layout and not in the window, which works
        // because that same view was set as the window content above.
        TextView tv_tip = contentView.findViewById(R.id.tv_tip);
        TextView tv_msg = contentView.findViewById(R.id.tv_msg);
        TextView tv_cancel = contentView.findViewById(R.id.tv_cancel);
        TextView tv_sure = contentView.findViewById(R.id.tv_sure);

        if (!TextUtils.isEmpty(tip)){
            tv_tip.setText(tip);
        }
        if (!TextUtils.isEmpty(message)){
            tv_msg.setText(message);
        }

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getCurrentDialog().dismiss();
            }
        });
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is called before the dismiss, so it runs while the dialog is still
                // on screen.
                listener.onClick(view);
                getCurrentDialog().dismiss();
            }
        });
	}

	/** 普通提示框 调用两个监听 */
	public static void showCommonTipWithTwoListeners(Context mContext, String tip, String message,
													  View.OnClickListener cancelL, View.OnClickListener sureL) {
		// Same dialog as showCommonTip, but each button can report back. Both listeners are
		// optional, and a null one just closes the dialog.
		if (mContext == null) {
			return;
		}
		if (currentDialog != null && currentDialog.isShowing()){
			currentDialog.dismiss();
		}

		View contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_common_tip, null);
		AlertDialog dialog = new AlertDialog.Builder(mContext).create();
		dialog.show();
		currentDialog = dialog;

		Window dialogWindow = dialog.getWindow();
		dialogWindow.setContentView(contentView);
		dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
		layoutParams.width = (int) (ScreenUtils.getScreenWidth(mContext)*0.8); // 宽度
		dialogWindow.setAttributes(layoutParams);

		TextView tv_tip = contentView.findViewById(R.id.tv_tip);
		TextView tv_msg = contentView.findViewById(R.id.tv_msg);
		TextView tv_cancel = contentView.findViewById(R.id.tv_cancel);
		TextView tv_sure = contentView.findViewById(R.id.tv_sure);

		if (!TextUtils.isEmpty(tip)){
			tv_tip.setText(tip);
		}
		if (!TextUtils.isEmpty(message)){
			tv_msg.setText(message);
		}

		tv_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// On cancel, the optional listener runs first and the dialog closes afterwards,
				// the same order as confirm.
				if (cancelL != null) {
					cancelL.onClick(view);
				}
				getCurrentDialog().dismiss();
			}
		});
		tv_sure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (sureL != null) {
					sureL.onClick(view);
				}
				getCurrentDialog().dismiss();
			}
		});
	}


	/** 普通提示框  回调handler */
	public static void showCommonTipWithMessages(Context mContext, String tip, String message,
												 String cancel, String sure, final Handler handler,
												 final int whatCancel, final int whatSure) {
		// Handler-based variant that does not use the shared slot. It neither closes a showing
		// shared dialog nor becomes one, and it closes itself through its own local reference.
		if (mContext == null) {
			return;
		}

		View contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_common_tip, null);
		final AlertDialog dialog = new AlertDialog.Builder(mContext).create();
		dialog.show();
		Window dialogWindow = dialog.getWindow();
		dialogWindow.setContentView(contentView);
		dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
		layoutParams.width = (int) (ScreenUtils.getScreenWidth(mContext)*0.8); // 宽度
		dialogWindow.setAttributes(layoutParams);

		TextView tv_tip = contentView.findViewById(R.id.tv_tip);
		TextView tv_msg = contentView.findViewById(R.id.tv_msg);
		TextView tv_cancel = contentView.findViewById(R.id.tv_cancel);
		TextView tv_sure = contentView.findViewById(R.id.tv_sure);

		if (!TextUtils.isEmpty(tip)){
			tv_tip.setText(tip);
		}
		if (!TextUtils.isEmpty(cancel)){
			tv_cancel.setText(cancel);;
		}
		if (!TextUtils.isEmpty(sure)){
			tv_sure.setText(sure);;
		}
		if (!TextUtils.isEmpty(message)){
			tv_msg.setText(message);
		}

		tv_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// sendEmptyMessage posts a message with only `what` set, so the handler tells
				// cancel from confirm by the two codes passed in. The handler is required.
				handler.sendEmptyMessage(whatCancel);
				dialog.dismiss();
			}
		});
		tv_sure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				handler.sendEmptyMessage(whatSure);
				dialog.dismiss();
			}
		});
	}

	/** 普通提示框 调用一个监听 */
	public static void showCommonTipWithCancelAction(Context mContext, String tip, String message,
													 String cancel, String sure, View.OnClickListener listener) {
		// Shared-slot variant with custom button texts. Cancel only closes the dialog; confirm
		// calls a required listener, then closes it.
		if (mContext == null) {
			return;
		}
		if (currentDialog != null && currentDialog.isShowing()){
			currentDialog.dismiss();
		}

		View contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_common_tip, null);
		final AlertDialog dialog = new AlertDialog.Builder(mContext).create();
		dialog.show();
        currentDialog = dialog;

        Window dialogWindow = dialog.getWindow();
		dialogWindow.setContentView(contentView);
		dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
		layoutParams.width = (int) (ScreenUtils.getScreenWidth(mContext)*0.8); // 宽度
		dialogWindow.setAttributes(layoutParams);

		TextView tv_tip = contentView.findViewById(R.id.tv_tip);
		TextView tv_msg = contentView.findViewById(R.id.tv_msg);
		TextView tv_cancel = contentView.findViewById(R.id.tv_cancel);
		TextView tv_sure = contentView.findViewById(R.id.tv_sure);

		if (!TextUtils.isEmpty(tip)){
			tv_tip.setText(tip);
		}
		if (!TextUtils.isEmpty(cancel)){
			tv_cancel.setText(cancel);;
		}
		if (!TextUtils.isEmpty(sure)){
			tv_sure.setText(sure);;
		}
		if (!TextUtils.isEmpty(message)){
			tv_msg.setText(message);
		}

		tv_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Cancel reports nothing to the caller.
				getCurrentDialog().dismiss();
			}
		});
		tv_sure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				listener.onClick(view);
				getCurrentDialog().dismiss();
			}
		});
	}

	/** 普通提示框 调用两个监听 不能取消 */
	public static void showCommonTipNotCancelable(Context mContext, String tip, String message,
                                                  String cancel, String sure,
                                                  final View.OnClickListener cancelL, final View.OnClickListener sureL) {
		// Not in the shared slot. Back presses and outside touches are both blocked, so the dialog
		// stays until one of its two buttons is tapped.
		if (mContext == null) {
			return;
		}
		View contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_common_tip, null);
		final AlertDialog dialog = new AlertDialog.Builder(mContext).create();
		dialog.show();
		// Cancellation is turned off right after show(), before the content is swapped in.
		dialog.setCancelable(false);
		Window dialogWindow = dialog.getWindow();
		dialogWindow.setContentView(contentView);
		dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.setCanceledOnTouchOutside(false);//点击外边不可取消
		dialog.setCancelable(false);//Back也屏蔽掉
		WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
		layoutParams.width = (int) (ScreenUtils.getScreenWidth(mContext)*0.8); // 宽度
		dialogWindow.setAttributes(layoutParams);

		TextView tv_tip = contentView.findViewById(R.id.tv_tip);
		TextView tv_msg = contentView.findViewById(R.id.tv_msg);
		TextView tv_cancel = contentView.findViewById(R.id.tv_cancel);
		TextView tv_sure = contentView.findViewById(R.id.tv_sure);


		if (!TextUtils.isEmpty(tip)){
			tv_tip.setText(tip);
		}
		if (!TextUtils.isEmpty(cancel)){
			tv_cancel.setText(cancel);;
		}
		if (!TextUtils.isEmpty(sure)){
			tv_sure.setText(sure);;
		}
		if (!TextUtils.isEmpty(message)){
			tv_msg.setText(message);
		}

		tv_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Each button runs its optional listener first and then closes the dialog through
				// the local reference.
				if (cancelL != null)
					cancelL.onClick(view);
				dialog.dismiss();
			}
		});
		tv_sure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (sureL != null)
					sureL.onClick(view);
				dialog.dismiss();
			}
		});
	}

	/** 普通提示框  回调handler */
	public static void showCommonTipColored(Context mContext, String tip, String message,
                                            String cancel, String sure,String sureColor, final Handler handler,
											final int whatCancel, final int whatSure) {
		// Handler-based dialog like showCommonTipWithMessages, with an optional color for the
		// confirm text.
		if (mContext == null) {
			return;
		}

		View contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_common_tip, null);
		final AlertDialog dialog = new AlertDialog.Builder(mContext).create();
		dialog.show();
		Window dialogWindow = dialog.getWindow();
		dialogWindow.setContentView(contentView);
		dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
		layoutParams.width = (int) (ScreenUtils.getScreenWidth(mContext)*0.8); // 宽度
		dialogWindow.setAttributes(layoutParams);

		TextView tv_tip = contentView.findViewById(R.id.tv_tip);
		TextView tv_msg = contentView.findViewById(R.id.tv_msg);
		TextView tv_cancel = contentView.findViewById(R.id.tv_cancel);
		TextView tv_sure = contentView.findViewById(R.id.tv_sure);

		if (!TextUtils.isEmpty(tip)){
			tv_tip.setText(tip);
		}
		if (!TextUtils.isEmpty(cancel)){
			tv_cancel.setText(cancel);;
		}
		if (!TextUtils.isEmpty(sure)){
			tv_sure.setText(sure);;
		}
		if (!TextUtils.isEmpty(message)){
			tv_msg.setText(message);
		}
		// An empty color keeps the layout's color. Otherwise Color.parseColor needs a form such as
		// "#FF0000" or "#80FF0000", and throws IllegalArgumentException for text it cannot parse.
		if (!TextUtils.isEmpty(sureColor)){
			tv_sure.setTextColor(Color.parseColor(sureColor));
		}

		tv_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Cancel sends whatCancel and confirm sends whatSure, each before the dialog
				// closes.
				handler.sendEmptyMessage(whatCancel);
				dialog.dismiss();
			}
		});
		tv_sure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				handler.sendEmptyMessage(whatSure);
				dialog.dismiss();
			}
		});
	}


	/** 普通提示框  调用一个监听 调换位置 */
	public static void showCommonTipSwapped(Context mContext,String title,  String tip,
											String message ,String cancel, String sureRight, final View.OnClickListener listener) {
		// Not in the shared slot. The confirm button shows sureRight when that text is non-empty;
		// cancel only closes the dialog.
		if (mContext == null) {
			return;
		}

		View contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_common_tip, null);
		final AlertDialog dialog = new AlertDialog.Builder(mContext).create();
		dialog.show();
		Window dialogWindow = dialog.getWindow();
		dialogWindow.setContentView(contentView);
		dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
		layoutParams.width = (int) (ScreenUtils.getScreenWidth(mContext)*0.8); // 宽度
		dialogWindow.setAttributes(layoutParams);

		TextView tv_tip = contentView.findViewById(R.id.tv_tip);
		TextView tv_msg = contentView.findViewById(R.id.tv_msg);
		TextView tv_cancel = contentView.findViewById(R.id.tv_cancel);
		TextView tv_sure = contentView.findViewById(R.id.tv_sure);

		if (!TextUtils.isEmpty(tip)){
			tv_tip.setText(tip);
		}
		if (!TextUtils.isEmpty(cancel)){
			tv_cancel.setText(cancel);;
		}
		if (!TextUtils.isEmpty(sureRight)){
			tv_sure.setText(sureRight);;
		}
		if (!TextUtils.isEmpty(message)){
			tv_msg.setText(message);
		}

		tv_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dialog.dismiss();
			}
		});
		tv_sure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The listener is required. It runs before the dialog is dismissed.
				listener.onClick(view);
				dialog.dismiss();
			}
		});
	}


	/** 普通弹窗 显示内容 */
	public static void showCommonViewDialog(Context mContext, SpannableStringBuilder ssb,
                                             String cancel, String ok,
                                             final View.OnClickListener listener) {
		// ssb is always written to the title, so null leaves it empty. cancel and ok replace the
		// button texts only when non-empty. The ok button closes first, then calls listener, which
		// is required.
		if (mContext == null) {
			return;
		}

		// Uses a different layout whose views are found by the ids dialog_title, ok and cancel
		// instead of the tv_ ids used elsewhere.
		View contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_common_view, null);
		final AlertDialog dialog = new AlertDialog.Builder(mContext).create();
		dialog.show();
		Window dialogWindow = dialog.getWindow();
		dialogWindow.setContentView(contentView);
		dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
		layoutParams.width = (int) (ScreenUtils.getScreenWidth(mContext)*0.8); // 宽度
		dialogWindow.setAttributes(layoutParams);
		// Outside touches close the dialog without calling the listener.
		dialog.setCanceledOnTouchOutside(true);//点击外边可取消

		TextView tv_dialogTitle = contentView.findViewById(R.id.dialog_title);
		TextView tv_ok = contentView.findViewById(R.id.ok);
		TextView tv_cancel = contentView.findViewById(R.id.cancel);

		if (!TextUtils.isEmpty(cancel)){
			tv_cancel.setText(cancel);;
		}
		if (!TextUtils.isEmpty(ok)){
			tv_ok.setText(ok);;
		}
		tv_dialogTitle.setText(ssb);

		tv_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dialog.dismiss();

			}
		});
		tv_ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Unlike the tip dialogs, this one closes before the listener runs, so the
				// listener can open another dialog on a clean screen.
				dialog.dismiss();
				listener.onClick(view);
			}
		});
	}

	/**
	 * 显示提示窗
	 */
	public static void showMessageDialog(Context mContext, String message,
			DialogInterface.OnClickListener listener) {
		// Uses the platform dialog layout with a plain message and the app's confirm and cancel
		// strings. It does not touch the shared slot.
		if (mContext == null) {
			return;
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		// AlertDialog buttons close the dialog after their listener runs, so passing a null
		// listener still gives a working confirm button.
		builder.setMessage(message)
				.setPositiveButton(App.instance.getText(R.string.text_sure), listener)
				.setNegativeButton(App.instance.getText(R.string.text_cancel), new DialogInterface.OnClickListener() {
					
					// The cancel listener does nothing; the button exists only to close the
					// dialog.
					@Override
					public void onClick(DialogInterface arg0, int arg1) {
						
					}
				}).show();
		
	}

	/** 退出录制视频提示 */
	public static void showExitRecordVideoTip(Context mContext,
                                              View.OnClickListener listener) {
		// Shared-slot dialog with a close icon and one confirm button. Confirm calls a required
		// listener and then closes.
		if (mContext == null) {
			return;
		}
        if (currentDialog != null && currentDialog.isShowing()){
            currentDialog.dismiss();
        }

        View contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_exit_record_video_tip, null);
        AlertDialog dialog = new AlertDialog.Builder(mContext).create();
        dialog.show();
        currentDialog = dialog;

        Window dialogWindow = dialog.getWindow();
        dialogWindow.setContentView(contentView);
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        layoutParams.width = (int) (ScreenUtils.getScreenWidth(mContext)*0.8); // 宽度
        dialogWindow.setAttributes(layoutParams);

        ImageView iv_close = contentView.findViewById(R.id.iv_close);
        TextView tv_sure = contentView.findViewById(R.id.tv_sure);

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getCurrentDialog().dismiss();
            }
        });

        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The close icon reports nothing; only confirm reaches the listener.
                listener.onClick(view);
                getCurrentDialog().dismiss();
            }
        });
	}


	/** 单个标题提示框  回调handler */
	public static void showNoTitleTipWithHandler(Context mContext, String title,
												 final Handler handler, final int whatSure) {
		// Handler-based dialog without a title, not in the shared slot. Unlike most methods here,
		// the message is written even when empty.
		if (mContext == null) {
			return;
		}

		View contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_notitle_tip, null);
		final AlertDialog dialog = new AlertDialog.Builder(mContext).create();
		dialog.show();
		Window dialogWindow = dialog.getWindow();
		dialogWindow.setContentView(contentView);
		dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
		layoutParams.width = (int) (ScreenUtils.getScreenWidth(mContext)*0.8); // 宽度
		dialogWindow.setAttributes(layoutParams);

		TextView tv_msg = contentView.findViewById(R.id.tv_msg);
		TextView tv_cancel = contentView.findViewById(R.id.tv_cancel);
		TextView tv_sure = contentView.findViewById(R.id.tv_sure);

		// A null title leaves the message view blank, because TextView shows null as empty text.
		tv_msg.setText(title);

		tv_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dialog.dismiss();
			}
		});
		tv_sure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Confirm sends whatSure; cancel only closes the dialog and sends nothing.
				handler.sendEmptyMessage(whatSure);
				dialog.dismiss();
			}
		});


	}

	/** 普通提示框 */
	public static void showOrderDialog(Context mContext, String tip,
									   final Handler handler, final int whatCancel, final String orderId) {
		// Confirm sends the order id back through the handler; cancel only closes the dialog.
		if (mContext == null) {
			return;
		}

		View contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_notitle_tip, null);
		final AlertDialog dialog = new AlertDialog.Builder(mContext).create();
		dialog.show();
		Window dialogWindow = dialog.getWindow();
		dialogWindow.setContentView(contentView);
		dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
		layoutParams.width = (int) (ScreenUtils.getScreenWidth(mContext)*0.8); // 宽度
		dialogWindow.setAttributes(layoutParams);

		TextView tv_msg = contentView.findViewById(R.id.tv_msg);
		TextView tv_cancel = contentView.findViewById(R.id.tv_cancel);
		TextView tv_sure = contentView.findViewById(R.id.tv_sure);

		if (!TextUtils.isEmpty(tip))
			tv_msg.setText(tip);

		tv_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dialog.dismiss();
			}
		});
		tv_sure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The message is taken from the handler, so its target is already set when
				// sendMessage posts it.
				Message msg = handler.obtainMessage();
				Bundle bundle = new Bundle();
				// The receiver reads the id from the data bundle under the key "orderid". A null
				// orderId is stored as null.
				bundle.putString("orderid", orderId);
				msg.setData(bundle);
				// The message code is 2, and handlers receiving this dialog's confirm must branch
				// on that value.
				msg.what = 2;
				handler.sendMessage(msg);
				dialog.dismiss();
			}
		});
	}


	/** 普通提示框  只有单击事件 */
	public static void showNoTitleTipSingleAction(Context mContext, String message,
												  View.OnClickListener sureL) {
		// Two-button dialog without a title. Cancel only closes; confirm closes and then calls a
		// required listener.
		if (mContext == null) {
			return;
		}

		View contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_notitle_tip, null);
		final AlertDialog dialog = new AlertDialog.Builder(mContext).create();
		dialog.show();
		Window dialogWindow = dialog.getWindow();
		dialogWindow.setContentView(contentView);
		dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
		layoutParams.width = (int) (ScreenUtils.getScreenWidth(mContext)*0.8); // 宽度
		dialogWindow.setAttributes(layoutParams);

		TextView tv_msg = contentView.findViewById(R.id.tv_msg);
		TextView tv_cancel = contentView.findViewById(R.id.tv_cancel);
		TextView tv_sure = contentView.findViewById(R.id.tv_sure);

		if (!TextUtils.isEmpty(message))
			tv_msg.setText(message);

		tv_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dialog.dismiss();
			}
		});
		tv_sure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The dialog is dismissed before the listener runs, the reverse of the shared-slot
				// methods.
				dialog.dismiss();
				sureL.onClick(view);
			}
		});
	}


	/** 普通提示框  两个分开事件 */
	public static void showNoTitleTipTwoActions(Context mContext, String message,
												View.OnClickListener cancelL, View.OnClickListener sureL) {
		// Both buttons close the dialog first and then call their optional listener.
		if (mContext == null) {
			return;
		}

		View contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_notitle_tip, null);
		final AlertDialog dialog = new AlertDialog.Builder(mContext).create();
		dialog.show();
		Window dialogWindow = dialog.getWindow();
		dialogWindow.setContentView(contentView);
		dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
		layoutParams.width = (int) (ScreenUtils.getScreenWidth(mContext)*0.8); // 宽度
		dialogWindow.setAttributes(layoutParams);

		TextView tv_msg = contentView.findViewById(R.id.tv_msg);
		TextView tv_cancel = contentView.findViewById(R.id.tv_cancel);
		TextView tv_sure = contentView.findViewById(R.id.tv_sure);

		// The message is written unconditionally, so null or "" blanks the layout's default text.
		tv_msg.setText(message);

		tv_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// A null cancelL makes cancel a plain close.
				dialog.dismiss();
				if (cancelL != null)
					cancelL.onClick(view);
			}
		});
		tv_sure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dialog.dismiss();
				if (sureL != null)
					sureL.onClick(view);
			}
		});
	}

	/** 普通提示框  三个文字 两个分开事件 */
	public static void showNoTitleTipThreeTexts(Context mContext, String message,
												String cancel, String sure,
												View.OnClickListener cancelL, View.OnClickListener sureL) {
		// Like showNoTitleTipTwoActions, but the message and both button texts are each applied
		// only when non-empty.
		if (mContext == null) {
			return;
		}

		View contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_notitle_tip, null);
		final AlertDialog dialog = new AlertDialog.Builder(mContext).create();
		dialog.show();
		Window dialogWindow = dialog.getWindow();
		dialogWindow.setContentView(contentView);
		dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
		layoutParams.width = (int) (ScreenUtils.getScreenWidth(mContext)*0.8); // 宽度
		dialogWindow.setAttributes(layoutParams);

		TextView tv_msg = contentView.findViewById(R.id.tv_msg);
		TextView tv_cancel = contentView.findViewById(R.id.tv_cancel);
		TextView tv_sure = contentView.findViewById(R.id.tv_sure);

		if (!TextUtils.isEmpty(message)){
			tv_msg.setText(message);
		}
		if (!TextUtils.isEmpty(cancel)){
			tv_cancel.setText(cancel);;
		}
		if (!TextUtils.isEmpty(sure)){
			tv_sure.setText(sure);;
		}

		tv_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dialog.dismiss();
				if (cancelL != null)
					cancelL.onClick(view);
			}
		});
		tv_sure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dialog.dismiss();
				if (sureL != null)
					sureL.onClick(view);
			}
		});
	}

	/** 普通提示框  回调handler  字体颜色自定义*/
	public static void showNoTitleTipColored(Context mContext, String title, final Handler handler,
											 final int whatSure, String sureColor) {
		// Handler-based dialog without a title. The confirm text color must be given.
		if (mContext == null) {
			return;
		}

		View contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_notitle_tip, null);
		final AlertDialog dialog = new AlertDialog.Builder(mContext).create();
		dialog.show();
		Window dialogWindow = dialog.getWindow();
		dialogWindow.setContentView(contentView);
		dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
		layoutParams.width = (int) (ScreenUtils.getScreenWidth(mContext)*0.8); // 宽度
		dialogWindow.setAttributes(layoutParams);

		TextView tv_msg = contentView.findViewById(R.id.tv_msg);
		TextView tv_cancel = contentView.findViewById(R.id.tv_cancel);
		TextView tv_sure = contentView.findViewById(R.id.tv_sure);
		// Unlike the other colored variants, no emptiness check is made here, so sureColor must be
		// a valid color string or parseColor throws before the dialog's buttons are wired.
		tv_sure.setTextColor(Color.parseColor(sureColor));

		if (!TextUtils.isEmpty(title))
			tv_msg.setText(title);

		tv_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dialog.dismiss();
			}
		});
		tv_sure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Only confirm sends a message; cancel closes the dialog silently.
				handler.sendEmptyMessage(whatSure);
				dialog.dismiss();
			}
		});


	}

	/** 一个按钮提示框  单个事件 */
	public static void showSingleCommonTip(Context mContext, String tip, String message, String sure,
										   final View.OnClickListener listener) {
		// One-button dialog with a title. It cannot be closed by back or outside touch, so the
		// button is the only way out.
		if (mContext == null) {
			return;
		}

		View contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_single_common_tip, null);
		final AlertDialog dialog = new AlertDialog.Builder(mContext).create();
		dialog.show();
		Window dialogWindow = dialog.getWindow();
		dialogWindow.setContentView(contentView);
		dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
		layoutParams.width = (int) (ScreenUtils.getScreenWidth(mContext)*0.8); // 宽度
		dialogWindow.setAttributes(layoutParams);

		dialog.setCanceledOnTouchOutside(false);//点击外边不可取消
		dialog.setCancelable(false);//Back也屏蔽掉

		TextView tv_tip = contentView.findViewById(R.id.tv_tip);
		TextView tv_msg = contentView.findViewById(R.id.tv_msg);
		TextView tv_sure = contentView.findViewById(R.id.tv_sure);

		if (!TextUtils.isEmpty(tip)){
			tv_tip.setText(tip);
		}
		if (!TextUtils.isEmpty(message)){
			tv_msg.setText(message);
		}
		if (!TextUtils.isEmpty(sure)){
			tv_sure.setText(sure);;
		}

		tv_sure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The listener receives tv_sure, which is the same view as the clicked one. It
				// runs before the dialog closes.
				listener.onClick(tv_sure);
				dialog.dismiss();
			}
		});

	}


	/** 一个按钮提示框  单个事件  修改字体颜色*/
	public static void showSingleCommonTipColored(Context mContext, String tip, String message, String sure,
												  String sureColor) {
		// One-button notice with no listener. The button only closes the dialog, and cancellation
		// is left at the dialog's default.
		if (mContext == null) {
			return;
		}
		View contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_single_common_tip, null);
		final AlertDialog dialog = new AlertDialog.Builder(mContext).create();
		dialog.show();
		Window dialogWindow = dialog.getWindow();
		dialogWindow.setContentView(contentView);
		dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
		layoutParams.width = (int) (ScreenUtils.getScreenWidth(mContext)*0.8); // 宽度
		dialogWindow.setAttributes(layoutParams);

		TextView tv_tip = contentView.findViewById(R.id.tv_tip);
		TextView tv_msg = contentView.findViewById(R.id.tv_msg);
		TextView tv_sure = contentView.findViewById(R.id.tv_sure);
		if (!TextUtils.isEmpty(tip)){
			tv_tip.setText(tip);
		}
		if (!TextUtils.isEmpty(sure)){
			tv_sure.setText(sure);;
		}
		if (!TextUtils.isEmpty(message)){
			tv_msg.setText(message);
		}

		if (!TextUtils.isEmpty(sureColor)){
			tv_sure.setTextColor(Color.parseColor(sureColor));
		}

		// Nothing is reported back; this dialog only informs the user.
		tv_sure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dialog.dismiss();
			}
		});
	}

	/** 一个按钮提示框  单个事件  可点击空白处取消*/
	public static void showSingleCommonTipCancelable(Context mContext, String tip, String message, String sure,
													 final View.OnClickListener listener) {
		// Same as showSingleCommonTip except back presses and outside touches close it too. Those
		// paths don't call the listener.
		if (mContext == null) {
			return;
		}

		View contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_single_common_tip, null);
		final AlertDialog dialog = new AlertDialog.Builder(mContext).create();
		dialog.show();
		Window dialogWindow = dialog.getWindow();
		dialogWindow.setContentView(contentView);
		dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
		layoutParams.width = (int) (ScreenUtils.getScreenWidth(mContext)*0.8); // 宽度
		dialogWindow.setAttributes(layoutParams);

		// Closing by back or outside touch skips the listener, so callers cannot rely on it
		// running.
		dialog.setCanceledOnTouchOutside(true);//点击外边可取消
		dialog.setCancelable(true);

		TextView tv_tip = contentView.findViewById(R.id.tv_tip);
		TextView tv_msg = contentView.findViewById(R.id.tv_msg);
		TextView tv_sure = contentView.findViewById(R.id.tv_sure);

		if (!TextUtils.isEmpty(tip)){
			tv_tip.setText(tip);
		}
		if (!TextUtils.isEmpty(message)){
			tv_msg.setText(message);
		}
		if (!TextUtils.isEmpty(sure)){
			tv_sure.setText(sure);;
		}

		tv_sure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				listener.onClick(tv_sure);
				dialog.dismiss();
			}
		});
	}

	/** 一个按钮提示框  单个事件  修改位置*/
	public static void showSingleCommonTipGravity(Context mContext, String tip, String message, String sure,
												  String gravity, final View.OnClickListener listener) {
		// One-button dialog that also sets the message alignment from a string. Back and outside
		// touches close it without calling the listener.
		if (mContext == null) {
			return;
		}

		View contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_single_common_tip, null);
		final AlertDialog dialog = new AlertDialog.Builder(mContext).create();
		dialog.show();
		Window dialogWindow = dialog.getWindow();
		dialogWindow.setContentView(contentView);
		dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
		layoutParams.width = (int) (ScreenUtils.getScreenWidth(mContext)*0.8); // 宽度
		dialogWindow.setAttributes(layoutParams);

		dialog.setCanceledOnTouchOutside(true);//点击外边可取消
		dialog.setCancelable(true);

		TextView tv_tip = contentView.findViewById(R.id.tv_tip);
		TextView tv_msg = contentView.findViewById(R.id.tv_msg);
		TextView tv_sure = contentView.findViewById(R.id.tv_sure);

		// Recognised values are "left", "right", "top", "bottom", "center_vertical",
		// "center_horizontal" and "center". Any other value, including null, keeps the layout's
		// gravity. For example "center" gives Gravity.CENTER, while "Center" matches nothing.
		if ("left".equals(gravity))
			tv_msg.setGravity(Gravity.LEFT);
		else if ("right".equals(gravity))
			tv_msg.setGravity(Gravity.RIGHT);
		else if ("top".equals(gravity))
			tv_msg.setGravity(Gravity.TOP);
		else if ("bottom".equals(gravity))
			tv_msg.setGravity(Gravity.BOTTOM);
		else if ("center_vertical".equals(gravity))
			tv_msg.setGravity(Gravity.CENTER_VERTICAL);
		else if ("center_horizontal".equals(gravity))
			tv_msg.setGravity(Gravity.CENTER_HORIZONTAL);
		else if ("center".equals(gravity))
			tv_msg.setGravity(Gravity.CENTER);

		// Text is applied after the gravity, though order does not matter here because gravity is
		// a view property and not part of the text.
		if (!TextUtils.isEmpty(tip)){
			tv_tip.setText(tip);
		}
		if (!TextUtils.isEmpty(message)){
			tv_msg.setText(message);
		}
		if (!TextUtils.isEmpty(sure)){
			tv_sure.setText(sure);;
		}

		tv_sure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The listener is required and receives the confirm view before the dialog closes.
				listener.onClick(tv_sure);
				dialog.dismiss();
			}
		});
	}

	/** 普通提示框 无取消   单个事件*/
	public static void showNoTitleTipNoCancel(Context mContext, String message,
                                               View.OnClickListener sureL) {
		// Two-button layout reduced to one button: cancel and the divider between the buttons are
		// hidden.
		if (mContext == null) {
			return;
		}

		View contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_notitle_tip, null);
		final AlertDialog dialog = new AlertDialog.Builder(mContext).create();
		dialog.show();
		Window dialogWindow = dialog.getWindow();
		dialogWindow.setContentView(contentView);
		dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
		layoutParams.width = (int) (ScreenUtils.getScreenWidth(mContext)*0.8); // 宽度
		dialogWindow.setAttributes(layoutParams);

		TextView tv_msg = contentView.findViewById(R.id.tv_msg);
		TextView tv_cancel = contentView.findViewById(R.id.tv_cancel);
		TextView tv_sure = contentView.findViewById(R.id.tv_sure);
		View view_line = contentView.findViewById(R.id.view_line);

		if (!TextUtils.isEmpty(message)){
			tv_msg.setText(message);
		}
		// The divider is hidden with the cancel button, otherwise a line would remain beside the
		// single button.
		tv_cancel.setVisibility(View.GONE);
		view_line.setVisibility(View.GONE);

		tv_sure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The dialog closes first, and then the optional listener runs.
				dialog.dismiss();
				if (sureL != null)
					sureL.onClick(view);
			}
		});
	}

	/** 普通提示框  消失按钮 */
	public static void showNoTitleTipSingleButton(Context mContext, String message,
												  String sure,View.OnClickListener sureL) {
		// Like showNoTitleTipNoCancel, with an optional replacement text for the one button.
		if (mContext == null) {
			return;
		}

		View contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_notitle_tip, null);
		final AlertDialog dialog = new AlertDialog.Builder(mContext).create();
		dialog.show();
		Window dialogWindow = dialog.getWindow();
		dialogWindow.setContentView(contentView);
		dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
		layoutParams.width = (int) (ScreenUtils.getScreenWidth(mContext)*0.8); // 宽度
		dialogWindow.setAttributes(layoutParams);

		TextView tv_msg = contentView.findViewById(R.id.tv_msg);
		TextView tv_cancel = contentView.findViewById(R.id.tv_cancel);
		TextView tv_sure = contentView.findViewById(R.id.tv_sure);
		View view_line = contentView.findViewById(R.id.view_line);


		if (!TextUtils.isEmpty(message)){
			tv_msg.setText(message);
		}
		if (!TextUtils.isEmpty(sure)){
			tv_sure.setText(sure);;
		}
		tv_cancel.setVisibility(View.GONE);
		view_line.setVisibility(View.GONE);

		tv_sure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dialog.dismiss();
				if (sureL != null)
					sureL.onClick(view);
			}
		});
	}


	/** 选择提词器类型弹窗 */
    public static void showTiciTypeDialog(Context mContext, View.OnClickListener listener) {
        // Picker with three choices and a close icon, not in the shared slot. The choices call a
        // required listener; the close icon and outside touches call nothing.
        if (mContext == null) {
            return;
        }

        View contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_select_tici_type_view, null);
        AlertDialog dialog = new AlertDialog.Builder(mContext).create();
        dialog.show();
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setContentView(contentView);
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        layoutParams.width = (int) (ScreenUtils.getScreenWidth(mContext)*0.8); // 宽度
        dialogWindow.setAttributes(layoutParams);
        dialog.setCanceledOnTouchOutside(true);//点击外边可取消

        ImageView iv_close = contentView.findViewById(R.id.iv_close);
        TextView tv_camera = contentView.findViewById(R.id.tv_camera);
        TextView tv_floating = contentView.findViewById(R.id.tv_floating);
        TextView tv_fullscreen = contentView.findViewById(R.id.tv_fullscreen);

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        tv_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The choices are tagged "one", "two" and "three" for camera, floating and full
                // screen, and the listener branches on these strings.
                view.setTag("one");
                dialog.dismiss();
                listener.onClick(view);
            }
        });

        tv_floating.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.setTag("two");
                dialog.dismiss();
                listener.onClick(view);
            }
        });
        tv_fullscreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.setTag("three");
                dialog.dismiss();
                listener.onClick(view);
            }
        });
    }

	/** 当前共用的弹窗 */
	public static AlertDialog getCurrentDialog() {
		// Returns the shared slot as it is: null before any shared dialog has been shown, and
		// possibly a dialog that is already dismissed.
		return currentDialog;
	}

}
